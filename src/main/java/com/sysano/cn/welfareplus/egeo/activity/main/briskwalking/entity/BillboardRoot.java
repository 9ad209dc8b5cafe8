/*
 * Top-level billboard response, made of the fields JsonBaseBean supplies plus the BillboardData
 * payload.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class BillboardRoot extends JsonBaseBean {
    private BillboardData data;

    public BillboardData getData() {
        return data;
    }

    public void setData(BillboardData data) {
        this.data = data;
    }
}
