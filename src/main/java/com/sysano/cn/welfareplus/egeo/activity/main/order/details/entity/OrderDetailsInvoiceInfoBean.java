/*
 * Groups an order's invoice data into one base-info object plus a list of child invoices, with
 * plain accessors; it is Serializable so it can travel inside OrderDetailsData.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsInvoiceInfoBean implements Serializable {

    private InvoiceBaseInfoBean invoiceBaseInfo;
    /**
     * Null until set, so callers need to check it before iterating.
     */
    private List<ChildInvoiceBean> childInvoiceList;

    public InvoiceBaseInfoBean getInvoiceBaseInfo() {
        return invoiceBaseInfo;
    }

    public void setInvoiceBaseInfo(InvoiceBaseInfoBean invoiceBaseInfo) {
        this.invoiceBaseInfo = invoiceBaseInfo;
    }

    public List<ChildInvoiceBean> getChildInvoiceList() {
        return childInvoiceList;
    }

    public void setChildInvoiceList(List<ChildInvoiceBean> childInvoiceList) {
        this.childInvoiceList = childInvoiceList;
    }
}
