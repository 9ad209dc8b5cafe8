/*
 * Wraps the verification code response by adding a plain string data payload to the shared
 * JsonBaseBean fields, with one getter and one setter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 获取验证码（邮箱/手机）返回，data 为提示文字
 */
public class VerificationCodeRoot extends JsonBaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
