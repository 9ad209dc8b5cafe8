/*
 * Serializable holder for a single UserInfoBean in its info field, with no other state.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity;

import java.io.Serializable;

public class InfoBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private UserInfoBean info;
    public UserInfoBean getInfo() {
        return info;
    }
    public void setInfo(UserInfoBean info) {
        this.info = info;
    }
}
