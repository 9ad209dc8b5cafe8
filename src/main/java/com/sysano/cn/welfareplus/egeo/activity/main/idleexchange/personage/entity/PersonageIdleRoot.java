/*
 * Response wrapper that adds a PersonageIdleData payload, read through getData, to the fields
 * inherited from JsonBaseBean.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class PersonageIdleRoot extends JsonBaseBean {
    private PersonageIdleData data;

    public PersonageIdleData getData() {
        return data;
    }

    public void setData(PersonageIdleData data) {
        this.data = data;
    }
}
