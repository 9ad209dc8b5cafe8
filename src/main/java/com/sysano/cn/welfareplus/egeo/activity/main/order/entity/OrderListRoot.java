/*
 * Response wrapper for the order list, adding the paged OrderListData as data to the fields
 * inherited from JsonBaseBean.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 我的订单列表返回
 */
public class OrderListRoot extends JsonBaseBean {

    private OrderListData data;

    public OrderListData getData() {
        return data;
    }

    public void setData(OrderListData data) {
        this.data = data;
    }
}
