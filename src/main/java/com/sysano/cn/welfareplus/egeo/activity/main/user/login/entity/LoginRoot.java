/*
 * Wraps the login response by adding a LoginBean data payload to the shared JsonBaseBean fields.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 登录接口的返回
 */
public class LoginRoot extends JsonBaseBean {
    private LoginBean data;

    public LoginBean getData() {
        return data;
    }

    public void setData(LoginBean data) {
        this.data = data;
    }
}
