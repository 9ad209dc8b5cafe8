/*
 * Response wrapper extending JsonBaseBean, whose data holds the flag saying whether a payment
 * password exists.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class IfSetPaymentCodeRoot extends JsonBaseBean {

    /**
     * data	包括是否设置过支付密码的字段（布尔类型）	JSONObjcet, IfSetPaymentCodeData
     **/
    private IfSetPaymentCodeData data;

    public IfSetPaymentCodeData getData() {
        return data;
    }

    public void setData(IfSetPaymentCodeData data) {
        this.data = data;
    }
}
