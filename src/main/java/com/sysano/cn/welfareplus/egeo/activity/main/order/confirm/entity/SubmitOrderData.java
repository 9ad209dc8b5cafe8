/*
 * Order produced by a submission, holding only the generated order code as text; it is null until
 * set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import java.io.Serializable;

/**
 * 提交订单生成的订单
 */
public class SubmitOrderData implements Serializable {

    private String orderCode;//订单编号

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
