/*
 * A serializable holder for the ZanTagBean list that DotZanTagAdapter can show. The list is kept
 * as given and is null until set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import java.io.Serializable;
import java.util.List;

public class ZanTagListDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ZanTagBean> tags;

	public List<ZanTagBean> getTags() {
		return tags;
	}

	public void setTags(List<ZanTagBean> tags) {
		this.tags = tags;
	}
}
