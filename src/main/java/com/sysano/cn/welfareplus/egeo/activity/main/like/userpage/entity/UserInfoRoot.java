/*
 * Response wrapper whose data is an InfoBean, with no setter in this class.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 个人主页信息返回
 */
public class UserInfoRoot extends JsonBaseBean {
    private InfoBean data;

    public InfoBean getData() {
        return data;
    }
}
