/*
 * Response wrapper for binding a mobile number, adding the message string data to JsonBaseBean's
 * fields.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.binding.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 绑定手机返回，data 为提示文字
 */
public class BindingMobileRoot extends JsonBaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
