/*
 * Extends the shared JSON base bean with a data field that holds the list of logistics beans
 * directly, without a wrapper.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

import java.util.List;

public class PackageLogisticsRoot extends JsonBaseBean {
	private List<LogisticsBean> data;

	public List<LogisticsBean> getData() {
		return data;
	}

	public void setData(List<LogisticsBean> data) {
		this.data = data;
	}

}
