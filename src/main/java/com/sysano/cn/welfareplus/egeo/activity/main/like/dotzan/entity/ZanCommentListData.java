/*
 * A serializable holder for the ZanCommentBean list that DotZanCommentAdapter can show. The list
 * is stored and returned as the same object, not a copy, and it is null until it is set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import java.io.Serializable;
import java.util.List;

public class ZanCommentListData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ZanCommentBean> praiseWordsList;

	public List<ZanCommentBean> getPraiseWordsList() {
		return praiseWordsList;
	}

	public void setPraiseWordsList(List<ZanCommentBean> praiseWordsList) {
		this.praiseWordsList = praiseWordsList;
	}
}
