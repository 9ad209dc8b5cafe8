/*
 * Wraps the cart list payload in the shared JsonBaseBean response envelope and exposes it only
 * through getData and setData.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ShoppingTrolleyListRoot extends JsonBaseBean {
	private ShoppingTrolleyListData data;

	public ShoppingTrolleyListData getData() {
		return data;
	}

	public void setData(ShoppingTrolleyListData data) {
		this.data = data;
	}
}
