/*
 * Typed reply for the save request: the JsonBaseBean fields plus a SaveInvoiceInfoData, which the
 * presenter hands to the view unchanged.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class SaveInvoiceInfoRoot extends JsonBaseBean{
    private SaveInvoiceInfoData data;

    public SaveInvoiceInfoData getData() {
        return data;
    }

    public void setData(SaveInvoiceInfoData data) {
        this.data = data;
    }
}
