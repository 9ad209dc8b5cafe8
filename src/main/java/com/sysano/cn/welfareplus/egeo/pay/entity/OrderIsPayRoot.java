/*
 * Response wrapper that adds an OrderIsPayData payload to JsonBaseBean; getData returns null until
 * the data is set.
 */
package com.sysano.cn.welfareplus.egeo.pay.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class OrderIsPayRoot extends JsonBaseBean {

    private OrderIsPayData data;

    public OrderIsPayData getData() {
        return data;
    }

    public void setData(OrderIsPayData data) {
        this.data = data;
    }
}
