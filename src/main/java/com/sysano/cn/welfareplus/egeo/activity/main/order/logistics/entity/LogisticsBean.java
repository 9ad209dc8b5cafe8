/*
 * Serializable holder for one tracking entry: a remark and its acceptTime, both plain strings with
 * no parsing or ordering applied here.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity;

import java.io.Serializable;

/**
 * 物流跟踪记录
 */
public class LogisticsBean implements Serializable {

    private String remark;
    private String acceptTime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }
}
