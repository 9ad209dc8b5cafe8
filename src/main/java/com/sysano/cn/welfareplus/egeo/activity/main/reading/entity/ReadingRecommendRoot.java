/*
 * Response wrapper pairing the base JSON fields with a ReadingRecommendBean payload, exposed
 * through a plain getter and setter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ReadingRecommendRoot extends JsonBaseBean {

    private ReadingRecommendBean data;

    public ReadingRecommendBean getData() {
        return data;
    }

    public void setData(ReadingRecommendBean data) {
        this.data = data;
    }
}
