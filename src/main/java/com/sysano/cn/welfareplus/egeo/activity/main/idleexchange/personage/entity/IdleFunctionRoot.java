/*
 * Response wrapper whose data integer is the outcome code; it stays 0 until set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 下架、删除、编辑的返回：data 为 1 表示成功
 */
public class IdleFunctionRoot extends JsonBaseBean {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
