/*
 * Response wrapper for an order submission; data carries the created order and stays null until
 * set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 提交订单返回
 */
public class SubmitOrderRoot extends JsonBaseBean {

    private SubmitOrderData data;

    public SubmitOrderData getData() {
        return data;
    }

    public void setData(SubmitOrderData data) {
        this.data = data;
    }
}
