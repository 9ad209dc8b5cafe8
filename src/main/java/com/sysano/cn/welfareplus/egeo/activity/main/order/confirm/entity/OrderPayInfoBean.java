/*
 * Serializable payload for the order payment screen: the amount due now, the order total, the item
 * count and the fubi balance. Unset numbers read as 0.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import java.io.Serializable;

/**
 * 订单支付界面页面的信息，并且将其序列化
 *
 */

public class OrderPayInfoBean implements Serializable{
    /**
     * Kept apart from orderAmount, so the sum due now can differ from the order total.
     */
    private double needPayCash;//本次应付的款项
    private double orderAmount;//订单金额
    private int  goodsAccount;//商品数量
    private double fubiBalance; // 服币总余额

    public double getNeedPayCash() {
        return needPayCash;
    }

    public void setNeedPayCash(double needPayCash) {
        this.needPayCash = needPayCash;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getGoodsAccount() {
        return goodsAccount;
    }

    public void setGoodsAccount(int goodsAccount) {
        this.goodsAccount = goodsAccount;
    }

    public double getFubiBalance() {
        return fubiBalance;
    }

    public void setFubiBalance(double fubiBalance) {
        this.fubiBalance = fubiBalance;
    }
}
