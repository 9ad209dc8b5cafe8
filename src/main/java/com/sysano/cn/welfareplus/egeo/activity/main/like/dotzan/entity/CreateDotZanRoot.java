/*
 * Adds one CreateDotZanBean payload, held in data, to the fields inherited from JsonBaseBean. The
 * data field is null until set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class CreateDotZanRoot extends JsonBaseBean {
	private CreateDotZanBean data;

	public CreateDotZanBean getData() {
		return data;
	}

	public void setData(CreateDotZanBean data) {
		this.data = data;
	}
}
