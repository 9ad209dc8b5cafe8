/*
 * Response wrapper extending JsonBaseBean, whose data carries the payment-screen amounts and
 * counts.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 订单支付界面服务器返回信息的实例
 **/
public class OrderPayInfoRoot extends JsonBaseBean {

    /**
     * data	简单的内容数据	JsonObject，OrderPayInfoBean
     **/
    private OrderPayInfoBean data;

    public OrderPayInfoBean getData() {
        return data;
    }

    public void setData(OrderPayInfoBean data) {
        this.data = data;
    }
}
