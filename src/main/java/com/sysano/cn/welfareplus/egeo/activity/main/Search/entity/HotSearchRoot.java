/*
 * Reply wrapper that adds a HotSearchDataBean data field to the members JsonBaseBean already
 * holds.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.Search.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class HotSearchRoot extends JsonBaseBean {


    private HotSearchDataBean data;

    public HotSearchDataBean getData() {
        return data;
    }

    public void setData(HotSearchDataBean data) {
        this.data = data;
    }
}
