/*
 * Serializable payload of the save reply, holding the invoice record id; it reads 0 if never set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity;

import java.io.Serializable;

public class SaveInvoiceInfoData implements Serializable {
    private int invoiceId;

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }
}
