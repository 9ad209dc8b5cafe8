/*
 * Response wrapper pairing the base JSON fields with a ReadingCommentData payload, exposed through
 * a plain getter and setter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ReadingCommentRoot extends JsonBaseBean {

    private ReadingCommentData data;

    public ReadingCommentData getData() {
        return data;
    }

    public void setData(ReadingCommentData data) {
        this.data = data;
    }
}
