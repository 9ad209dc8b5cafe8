/*
 * Response wrapper for the order-confirmation request: extends JsonBaseBean and carries the
 * confirmation payload as data.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 确认订单页面服务器返回信息的实例
 **/
public class CommodityConfirmRoot extends JsonBaseBean {

    /**
     * data	确认订单页面的内容数据	JsonObject，CommodityConfirmData
     **/
    private CommodityConfirmData data;

    public CommodityConfirmData getData() {
        return data;
    }

    public void setData(CommodityConfirmData data) {
        this.data = data;
    }
}
