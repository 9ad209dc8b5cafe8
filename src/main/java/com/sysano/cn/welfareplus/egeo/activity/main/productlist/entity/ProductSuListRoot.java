/*
 * A response wrapper that adds one data payload of type ProductSuListData to the fields inherited
 * from JsonBaseBean, with a plain getter and setter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ProductSuListRoot extends JsonBaseBean {
	private ProductSuListData data;

	/**
	 * 获取
	 * 
	 * @return data
	 */
	public ProductSuListData getData() {
		return data;
	}

	/**
	 * 设置
	 * 
	 * @param data
	 */
	public void setData(ProductSuListData data) {
		this.data = data;
	}
}
