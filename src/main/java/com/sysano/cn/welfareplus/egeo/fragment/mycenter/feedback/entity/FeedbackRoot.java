package com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 意见反馈
 */
public class FeedbackRoot extends JsonBaseBean {
    private String data;//提示内容

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
