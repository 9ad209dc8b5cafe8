/*
 * Adds one ZanCommentListData payload, held in data, to the fields inherited from JsonBaseBean.
 * The data field is null until set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ZanCommentListRoot extends JsonBaseBean {
	private ZanCommentListData data;

	public ZanCommentListData getData() {
		return data;
	}

	public void setData(ZanCommentListData data) {
		this.data = data;
	}
}
