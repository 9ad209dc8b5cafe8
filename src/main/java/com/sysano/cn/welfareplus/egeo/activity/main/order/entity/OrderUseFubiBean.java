/*
 * Serializable pair of an order serial string and an integer use count, with plain accessors; the
 * fields have capitalised names, so each setter assigns them without this.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.entity;

import java.io.Serializable;

/**
 * @function 订单福币使用数量
 */
public class OrderUseFubiBean implements Serializable{

    private String OrderSn;
    private int UseFubi;

    public String getOrderSn() {
        return OrderSn;
    }

    public void setOrderSn(String orderSn) {
        OrderSn = orderSn;
    }

    public int getUseFubi() {
        return UseFubi;
    }

    public void setUseFubi(int useFubi) {
        UseFubi = useFubi;
    }
}
