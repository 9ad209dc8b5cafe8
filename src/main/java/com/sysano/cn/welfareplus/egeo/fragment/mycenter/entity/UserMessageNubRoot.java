package com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 未读消息数量
 */
public class UserMessageNubRoot extends JsonBaseBean {
    private int data;//未读数

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
