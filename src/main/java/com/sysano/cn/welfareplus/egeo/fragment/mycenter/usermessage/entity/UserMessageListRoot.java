/*
 * Carries a user message list reply: the fields inherited from JsonBaseBean plus a
 * UserMessageListData payload.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class UserMessageListRoot extends JsonBaseBean {
    private UserMessageListData data;

    public UserMessageListData getData() {
        return data;
    }

    public void setData(UserMessageListData data) {
        this.data = data;
    }
}
