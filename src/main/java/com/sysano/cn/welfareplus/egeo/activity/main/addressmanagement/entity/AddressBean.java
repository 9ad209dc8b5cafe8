/*
 * Serializable holder for one delivery address, exposed through plain getters and setters. It
 * stores the receiver's name and phone, the province, city and county names with their numeric
 * ids, the street detail, the owner id and the default flag. Being Serializable lets it travel in
 * intent extras or bundles. Nothing is validated or derived: names and ids are set separately, so
 * keeping them consistent is up to callers.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean implements Serializable {

    /**
     * A plain int, so an unset id reads 0.
     */
    private int id;
    private int userId;
    private String goodReceiverName;//收货人
    private String goodReceiverMobile;//电话
    private String goodReceiverProvince;
    private String goodReceiverCity;
    private String goodReceiverCounty;
    private String goodReceiverAddress;//详细地址
    /**
     * Numeric ids stored beside the names above; nothing in this class ties a name to its id.
     */
    private int goodReceiverProvinceId;
    private int goodReceiverCityId;
    private int goodReceiverCountyId;
    /**
     * A plain int flag rather than a boolean, defaulting to 0 when unset.
     */
    private int isDefault;//1默认地址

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

    public String getGoodReceiverName() {
        return goodReceiverName;
    }

    public void setGoodReceiverName(String goodReceiverName) {
        this.goodReceiverName = goodReceiverName;
    }

    public String getGoodReceiverMobile() {
        return goodReceiverMobile;
    }

    public void setGoodReceiverMobile(String goodReceiverMobile) {
        this.goodReceiverMobile = goodReceiverMobile;
    }

    public String getGoodReceiverProvince() {
        return goodReceiverProvince;
    }

    public void setGoodReceiverProvince(String goodReceiverProvince) {
        this.goodReceiverProvince = goodReceiverProvince;
    }

    public String getGoodReceiverCity() {
        return goodReceiverCity;
    }

    public void setGoodReceiverCity(String goodReceiverCity) {
        this.goodReceiverCity = goodReceiverCity;
    }

    public String getGoodReceiverCounty() {
        return goodReceiverCounty;
    }

    public void setGoodReceiverCounty(String goodReceiverCounty) {
        this.goodReceiverCounty = goodReceiverCounty;
    }

    public String getGoodReceiverAddress() {
        return goodReceiverAddress;
    }

    public void setGoodReceiverAddress(String goodReceiverAddress) {
        this.goodReceiverAddress = goodReceiverAddress;
    }

    public int getGoodReceiverProvinceId() {
        return goodReceiverProvinceId;
    }

    public void setGoodReceiverProvinceId(int goodReceiverProvinceId) {
        this.goodReceiverProvinceId = goodReceiverProvinceId;
    }

    public int getGoodReceiverCityId() {
        return goodReceiverCityId;
    }

    public void setGoodReceiverCityId(int goodReceiverCityId) {
        this.goodReceiverCityId = goodReceiverCityId;
    }

    public int getGoodReceiverCountyId() {
        return goodReceiverCountyId;
    }

    public void setGoodReceiverCountyId(int goodReceiverCountyId) {
        this.goodReceiverCountyId = goodReceiverCountyId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
