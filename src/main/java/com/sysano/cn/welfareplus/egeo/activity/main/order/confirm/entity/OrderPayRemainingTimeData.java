/*
 * Serializable payload holding the payment time still left for an order, as a long.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import java.io.Serializable;

/**
 * 获取订单支付界面剩余的支付时间
 */
public class OrderPayRemainingTimeData implements Serializable{
    private long timeLeft;

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }
}
