/*
 * Holds the order-confirmation payload: amounts, delivery and invoice settings, receiver info,
 * fubi balance, the coupons that can be chosen and the goods in the order. It is Serializable so
 * it can be handed on whole. Writing it with Java serialization also writes receiverInfo and both
 * lists, so their objects must be serializable too, or writeObject throws
 * NotSerializableException. A new instance whose setters are never called reports 0 for every
 * number, which the freightAmount comment reads as free shipping.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单页面的信息，并且将其序列化
 *
 */

public class CommodityConfirmData implements Serializable {
    private double cashPay;//需支付的唯米现金
    private double orderAmount;//商品原价
    private double freightAmount;//运费（默认 0：标识包邮； 非0代表收取邮费）
    private int deliveryMethod;//配送方式（1-快递,2-物流 ,3-自提）
    private CommodityConfirmReceiverInfoBean receiverInfo;//收货信息
    private double fubiBalance;//服币额度
    private double deliveryPrice;//所需的服币运费
    private int invoiceType;//发票类型：0 不需要；1 增值税发票；5电子发票
    private int goodsAccount;//商品总数量
    /**
     * Its elements are CouponBean, the type SelectCouponAdapter renders.
     */
    private List<CouponBean> couponUnitList;//优惠券列表
    /**
     * The goods in the order, as CommodityBean, the type ConfirmOrderCommodityAdapter renders.
     */
    private List<CommodityBean> goodsList;

    public double getCashPay() {
        return cashPay;
    }

    public void setCashPay(double cashPay) {
        this.cashPay = cashPay;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public CommodityConfirmReceiverInfoBean getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(CommodityConfirmReceiverInfoBean receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public List<CommodityBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CommodityBean> goodsList) {
        this.goodsList = goodsList;
    }

    public double getFubiBalance() {
        return fubiBalance;
    }

    public void setFubiBalance(double fubiBalance) {
        this.fubiBalance = fubiBalance;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public int getGoodsAccount() {
        return goodsAccount;
    }

    public void setGoodsAccount(int goodsAccount) {
        this.goodsAccount = goodsAccount;
    }

    public List<CouponBean> getCouponUnitList() {
        return couponUnitList;
    }

    public void setCouponUnitList(List<CouponBean> couponUnitList) {
        this.couponUnitList = couponUnitList;
    }

}
