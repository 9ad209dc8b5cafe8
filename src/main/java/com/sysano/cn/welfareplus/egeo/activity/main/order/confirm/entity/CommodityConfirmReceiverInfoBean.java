/*
 * Serializable receiver details for order confirmation: the address record id, the owning user id,
 * a name, a phone number and a single address string, all plainly settable.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import java.io.Serializable;

/**
 * 收货人信息
 */
public class CommodityConfirmReceiverInfoBean implements Serializable {

    /**
     * Defaults to 0 until set, so an unset address cannot be told from id 0.
     */
    private int id;//收货地址id
    private int userId;
    private String receiverName;//收货人
    private String phoneNo;//电话
    /**
     * One combined string, not split into region parts like the idle-goods record.
     */
    private String address;//收货地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
