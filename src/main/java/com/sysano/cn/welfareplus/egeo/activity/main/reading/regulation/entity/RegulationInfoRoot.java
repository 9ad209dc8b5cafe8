/*
 * Response wrapper for the reward rules request: base JSON fields, including the code the screen
 * checks, plus a RegulationInfoBean payload.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class RegulationInfoRoot extends JsonBaseBean {

    private RegulationInfoBean data;

    public RegulationInfoBean getData() {
        return data;
    }

    public void setData(RegulationInfoBean data) {
        this.data = data;
    }
}
