/*
 * Response wrapper extending JsonBaseBean, whose data carries the remaining payment time.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class OrderPayRemainingTimeRoot extends JsonBaseBean  {

    private OrderPayRemainingTimeData data;

    public OrderPayRemainingTimeData getData() {
        return data;
    }

    public void setData(OrderPayRemainingTimeData data) {
        this.data = data;
    }
}
