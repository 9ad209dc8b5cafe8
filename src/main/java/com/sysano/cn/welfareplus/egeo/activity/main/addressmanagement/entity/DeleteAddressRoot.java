/*
 * JsonBaseBean response for deleting an address, whose data field is an int result code.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 删除地址返回（1删除成功 0失败）
 */
public class DeleteAddressRoot extends JsonBaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
