/*
 * Serializable value object for one invoice's settings, with plain getters and setters that check
 * nothing. Type and InvoiceType are separate int fields, and nothing here keeps them in step.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity;

import java.io.Serializable;

//发票信息
public class InvoiceInfoBean implements Serializable{
    private int Type;        //发票类型
    private String TaiTou;       //台头
    private String TariffNumber; //税号
    /**
     * As primitive ints, the id and both type fields read 0 until they are set.
     */
    private int InvoiceId;   //信息ID
    private int InvoiceType; //发票类型

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTaiTou() {
        return TaiTou;
    }

    public void setTaiTou(String taiTou) {
        TaiTou = taiTou;
    }

    public String getTariffNumber() {
        return TariffNumber;
    }

    public void setTariffNumber(String tariffNumber) {
        TariffNumber = tariffNumber;
    }

    public int getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        InvoiceId = invoiceId;
    }

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        InvoiceType = invoiceType;
    }
}
