/*
 * Holds the AddressManagementDataBean payload of a response, on top of whatever JsonBaseBean
 * already supplies.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class AddressManagementRoot extends JsonBaseBean {
    private AddressManagementDataBean data;

    public AddressManagementDataBean getData() {
        return data;
    }

    public void setData(AddressManagementDataBean data) {
        this.data = data;
    }
}
