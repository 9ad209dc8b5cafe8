/*
 * Serializable holder for the order section of an order detail, with no logic beyond getters and
 * setters. Status and coupon type are int codes whose meanings live only in the field comments.
 * Amounts are doubles and createTime is a string, so any parsing or rounding happens in the code
 * that reads them.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity;

import java.io.Serializable;

/**
 * 订单详情中的订单信息
 */
public class OrderInfoBean implements Serializable {

    private String orderCode;//订单编号
    /**
     * The listed codes skip 3, so code branching on this value should handle codes outside the
     * list explicitly rather than assume a contiguous range.
     */
    private int status;//0待付款 1已付款 2已发货 4已完成 10已取消
    /**
     * Display text for the status, kept apart from the numeric code; nothing here keeps the two in
     * agreement.
     */
    private String statusStr;
    private int operateStatus;//按钮操作状态
    /**
     * -1 means no coupon, so an unset field's int default of 0 reads as a coupon rather than as
     * none.
     */
    private int couponType;//-1无 0优惠券 1兑换券
    private boolean useFubi;//是否福币支付
    private double paidByFubi;//福币实付
    private double paidByCash;//现金实付
    private String payCashMethodStr;//现金支付方式
    /**
     * The order total. The class does no arithmetic between this, the discount and the delivery
     * fee, so any relation between them is up to the data source.
     */
    private double orderAmount;
    private double orderPromotionDiscount;//优惠金额
    private double deliveryFee;//运费
    private String createTime;//下单时间
    private String rechangePhone;//充值号码

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public boolean isUseFubi() {
        return useFubi;
    }

    public void setUseFubi(boolean useFubi) {
        this.useFubi = useFubi;
    }

    public double getPaidByFubi() {
        return paidByFubi;
    }

    public void setPaidByFubi(double paidByFubi) {
        this.paidByFubi = paidByFubi;
    }

    public double getPaidByCash() {
        return paidByCash;
    }

    public void setPaidByCash(double paidByCash) {
        this.paidByCash = paidByCash;
    }

    public String getPayCashMethodStr() {
        return payCashMethodStr;
    }

    public void setPayCashMethodStr(String payCashMethodStr) {
        this.payCashMethodStr = payCashMethodStr;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getOrderPromotionDiscount() {
        return orderPromotionDiscount;
    }

    public void setOrderPromotionDiscount(double orderPromotionDiscount) {
        this.orderPromotionDiscount = orderPromotionDiscount;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRechangePhone() {
        return rechangePhone;
    }

    public void setRechangePhone(String rechangePhone) {
        this.rechangePhone = rechangePhone;
    }
}
