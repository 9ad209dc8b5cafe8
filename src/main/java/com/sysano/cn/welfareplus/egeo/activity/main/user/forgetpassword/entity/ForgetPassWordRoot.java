/*
 * Wraps the password reset response by adding a data payload to the shared JsonBaseBean fields.
 * The payload carries the new login details as a ForgetPassWordBean.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 找回/修改密码返回，data 为新的登录信息
 */
public class ForgetPassWordRoot extends JsonBaseBean {
    private ForgetPassWordBean data;

    public ForgetPassWordBean getData() {
        return data;
    }

    public void setData(ForgetPassWordBean data) {
        this.data = data;
    }
}
