/*
 * Extends JsonBaseBean with a data field holding a CheckVersionsBean, which in turn holds the
 * VersionsBean.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class CheckVersionsRoot extends JsonBaseBean {

    private CheckVersionsBean data;

    public CheckVersionsBean getData() {
        return data;
    }

    public void setData(CheckVersionsBean data) {
        this.data = data;
    }
}
