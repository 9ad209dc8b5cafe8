package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity;

/**
 * 账户流水
 */
public class FlowRecordData {
    private double balance;//余额
    private String name;//账户名称
    private FlowRecordPageBean detailPage;//流水分页

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FlowRecordPageBean getDetailPage() {
        return detailPage;
    }

    public void setDetailPage(FlowRecordPageBean detailPage) {
        this.detailPage = detailPage;
    }
}
