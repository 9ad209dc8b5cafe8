/*
 * Result of checking an order: a payStatus code plus whether the order is still in the payment
 * queue. The fields are 0 and false until set.
 */
package com.sysano.cn.welfareplus.egeo.pay.entity;

import java.io.Serializable;

/**
 * 订单是否已支付
 */
public class OrderIsPayData implements Serializable {

    private int payStatus;//0未支付 1已支付 2已退款
    private boolean orderInQueue;//是否在支付队列中

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isOrderInQueue() {
        return orderInQueue;
    }

    public void setOrderInQueue(boolean orderInQueue) {
        this.orderInQueue = orderInQueue;
    }
}
