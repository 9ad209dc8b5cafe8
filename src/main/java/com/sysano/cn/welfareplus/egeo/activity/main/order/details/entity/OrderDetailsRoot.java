/*
 * Response wrapper that adds the order-details payload to the fields it inherits from
 * JsonBaseBean.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class OrderDetailsRoot extends JsonBaseBean {

    private OrderDetailsData data;

    public OrderDetailsData getData() {
        return data;
    }

    public void setData(OrderDetailsData data) {
        this.data = data;
    }

}
