package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity;

import java.io.Serializable;

/**
 * 资产账户
 */
public class FuCurrencyBean implements Serializable {
    private int accountId;
    private String accountName;
    private double balance;//余额

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
