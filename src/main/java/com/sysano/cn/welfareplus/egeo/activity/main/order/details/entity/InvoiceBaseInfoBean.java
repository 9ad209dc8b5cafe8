/*
 * Serializable holder for an order's invoice details: the title and an int content type. The
 * comment documents codes 0 and 1, but nothing here enforces them.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity;

import java.io.Serializable;

/**
 * 订单的发票信息
 */
public class InvoiceBaseInfoBean implements Serializable {

    private String title;//发票抬头
    private int invoiceContentType;//0商品明细 1商品类别

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getInvoiceContentType() {
        return invoiceContentType;
    }

    public void setInvoiceContentType(int invoiceContentType) {
        this.invoiceContentType = invoiceContentType;
    }
}
