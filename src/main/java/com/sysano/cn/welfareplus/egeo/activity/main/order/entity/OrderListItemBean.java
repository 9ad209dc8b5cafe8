/*
 * Serializable bean for one order row. It holds the order's identity and code, integer status and
 * button-operation codes, an item count, a double amount, a use count, a coupon type, the order's
 * commodity beans and whether its supplier exists. Each field has a plain getter and setter that
 * store and return values as given. There are no checks and no defaults beyond Java's zero, false
 * and null.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @function 我的订单 Item Bean
 */
public class OrderListItemBean implements Serializable{

    private int id;
    private String orderCode;
    private int orderStatus;
    private int goodsAccount;
    /**
     * Held as a double, so amounts use binary floating point, and sums of values such as 0.1 and
     * 0.2 are not exact.
     */
    private double orderAmount;
    private int useFubi;
    //订单按钮操作状态
    private int operateStatus;
    //优惠券类型
    private int couponType;
    /**
     * Null until setGoodsList is called. The getter and setter hand over the same list reference,
     * so changes a caller makes to the list show up in this bean.
     */
    private List<OrderListItemCommodityBean> goodsList;
    //供应商是否存在
    private boolean unitExist;

    public boolean isUnitExist() {
        return unitExist;
    }

    public void setUnitExist(boolean unitExist) {
        this.unitExist = unitExist;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getGoodsAccount() {
        return goodsAccount;
    }

    public void setGoodsAccount(int goodsAccount) {
        this.goodsAccount = goodsAccount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getUseFubi() {
        return useFubi;
    }

    public void setUseFubi(int useFubi) {
        this.useFubi = useFubi;
    }

    public List<OrderListItemCommodityBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderListItemCommodityBean> goodsList) {
        this.goodsList = goodsList;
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
}
