/*
 * Extends JsonBaseBean with a data field that holds a list of SubmitFilesBean entries rather than
 * a single object.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

import java.util.List;

public class SubmitFilesRoot extends JsonBaseBean{
    private List<SubmitFilesBean> data;

    public List<SubmitFilesBean> getData() {
        return data;
    }

    public void setData(List<SubmitFilesBean> data) {
        this.data = data;
    }
}
