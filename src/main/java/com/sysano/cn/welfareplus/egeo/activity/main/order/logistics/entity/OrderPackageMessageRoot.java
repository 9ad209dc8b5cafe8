/*
 * Extends the shared JSON base bean with a data field holding one OrderPackageMessageData, the
 * wrapper around the package list.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class OrderPackageMessageRoot extends JsonBaseBean{
	private OrderPackageMessageData data;

	public OrderPackageMessageData getData() {
		return data;
	}

	public void setData(OrderPackageMessageData data) {
		this.data = data;
	}
}
