/*
 * Adds one BePraisedPersonInfoBean payload, held in data, to the fields inherited from
 * JsonBaseBean. The data field is null until it is set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class BePraisedPersonInfoRoot extends JsonBaseBean{
	private BePraisedPersonInfoBean data;

	public BePraisedPersonInfoBean getData() {
		return data;
	}

	public void setData(BePraisedPersonInfoBean data) {
		this.data = data;
	}
}
