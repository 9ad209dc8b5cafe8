/*
 * Holds a SuperDepListData department list in data, on top of the JsonBaseBean base, in the same
 * pattern as SubdivisionMemberRoot.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class SuperDepListRoot extends JsonBaseBean {
    private SuperDepListData data;

    public SuperDepListData getData() {
        return data;
    }

    public void setData(SuperDepListData data) {
        this.data = data;
    }

}
