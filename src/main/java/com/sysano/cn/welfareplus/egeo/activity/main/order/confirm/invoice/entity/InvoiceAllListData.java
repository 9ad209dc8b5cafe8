/*
 * Serializable holder for the list of InvoiceBean entries carried in the invoice list reply.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity;

import java.io.Serializable;
import java.util.List;

public class InvoiceAllListData implements Serializable {
    private List<InvoiceBean> hints;

    public List<InvoiceBean> getHints() {
        return hints;
    }

    public void setHints(List<InvoiceBean> hints) {
        this.hints = hints;
    }
}
