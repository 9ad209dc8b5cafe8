/*
 * Serializable holder for one invoice-title suggestion: the title, an optional tpid shown under
 * it, and a select flag that InvoiceHintAdapter reads to highlight the row.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity;

import java.io.Serializable;

/**
 * 发票抬头提示
 */
public class InvoiceBean implements Serializable {

    private String title;//发票抬头
    private String tpid;//纳税人识别号
    private boolean select;//是否选中

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTpid() {
        return tpid;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
