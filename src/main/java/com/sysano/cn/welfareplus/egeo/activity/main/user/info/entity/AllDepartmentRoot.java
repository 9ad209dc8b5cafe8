/*
 * Reply wrapper for the all-departments request: the shared JSON base fields plus a data payload
 * that holds the department list.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.info.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class AllDepartmentRoot extends JsonBaseBean{
    private AllDepartmentBean data;

    public AllDepartmentBean getData() {
        return data;
    }

    public void setData(AllDepartmentBean data) {
        this.data = data;
    }
}
