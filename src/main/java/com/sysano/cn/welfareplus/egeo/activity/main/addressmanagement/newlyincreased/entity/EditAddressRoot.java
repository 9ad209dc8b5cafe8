/*
 * Response for an address edit; the integer result sits in data, alongside whatever JsonBaseBean
 * holds.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 修改地址返回（1修改成功）
 */
public class EditAddressRoot extends JsonBaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
