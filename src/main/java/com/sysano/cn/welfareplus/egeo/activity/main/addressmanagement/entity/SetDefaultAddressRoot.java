/*
 * JsonBaseBean response for setting a default address, whose data field is kept as an unparsed
 * string.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 设为默认地址返回
 */
public class SetDefaultAddressRoot extends JsonBaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
