/*
 * Delete-from-cart response wrapper. data is 1 on success and 0 on failure, and 0 is also the
 * unset default.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 购物车删除的Root，data：1 成功，0 失败
 */
public class shoppingTrolleyDeleteRoot extends JsonBaseBean {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

}
