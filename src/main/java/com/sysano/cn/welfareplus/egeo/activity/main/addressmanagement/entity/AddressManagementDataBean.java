/*
 * Serializable wrapper for a list of AddressBean entries; the list is null until setList is
 * called.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressManagementDataBean implements Serializable {

    private List<AddressBean> list;

    public List<AddressBean> getList() {
        return list;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
    }
}
