/*
 * Response envelope whose data field holds the message details; the screen checks getCode,
 * inherited from JsonBaseBean, before reading it.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class UserMessageDetailRoot extends JsonBaseBean {

    private UserMessageDetailBean data;

    public UserMessageDetailBean getData() {
        return data;
    }

    public void setData(UserMessageDetailBean data) {
        this.data = data;
    }
}
