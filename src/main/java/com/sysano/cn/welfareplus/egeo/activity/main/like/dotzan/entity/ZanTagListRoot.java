/*
 * Adds one ZanTagListDataBean payload, held in data, to the fields inherited from JsonBaseBean.
 * The data field is null until set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ZanTagListRoot extends JsonBaseBean{
	private ZanTagListDataBean data;

	public ZanTagListDataBean getData() {
		return data;
	}

	public void setData(ZanTagListDataBean data) {
		this.data = data;
	}
}
