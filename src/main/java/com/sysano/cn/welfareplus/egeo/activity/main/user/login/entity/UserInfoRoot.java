/*
 * Wraps the user info response. Its data payload is the same UserInfoBean type that is stored as a
 * Sugar record, so one class serves both roles.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity;

import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 用户信息接口的返回
 */
public class UserInfoRoot extends JsonBaseBean {
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }
}
