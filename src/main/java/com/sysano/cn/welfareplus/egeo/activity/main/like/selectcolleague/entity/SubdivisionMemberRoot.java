/*
 * Holds a SubdivisionMemberSData payload in its data field, alongside whatever the JsonBaseBean
 * base class carries.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class SubdivisionMemberRoot extends JsonBaseBean {

    private SubdivisionMemberSData data;

    public SubdivisionMemberSData getData() {
        return data;
    }

    public void setData(SubdivisionMemberSData data) {
        this.data = data;
    }
}
