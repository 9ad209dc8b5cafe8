/*
 * Typed reply for the invoice list request: the JsonBaseBean fields plus the data object holding
 * the InvoiceBean list.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class InvoiceAllListRoot extends JsonBaseBean{
    private InvoiceAllListData data;

    public InvoiceAllListData getData() {
        return data;
    }

    public void setData(InvoiceAllListData data) {
        this.data = data;
    }
}
