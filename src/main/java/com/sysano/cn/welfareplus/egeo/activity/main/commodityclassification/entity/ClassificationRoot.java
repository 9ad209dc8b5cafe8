/*
 * Adds a single ClassificationData block as the payload of a JsonBaseBean response, stored and
 * returned without checks.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 分类列表的Root
 */
public class ClassificationRoot extends JsonBaseBean {
    private ClassificationData data;

    public ClassificationData getData() {
        return data;
    }

    public void setData(ClassificationData data) {
        this.data = data;
    }
}
