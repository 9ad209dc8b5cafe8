/*
 * Serializable holder for one package of an order: delivery status code, carrier name and code,
 * waybill number, the goods inside, a remarks label and an id. SelectPackageAdapter shows remarks
 * as the row text and reads select to highlight the chosen package.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityBean;

import java.io.Serializable;
import java.util.List;

/**
 * 包裹信息
 */
public class PackageMessageBean implements Serializable {

    /**
     * Codes 0 to 3 per the comment; 0 is also what an unset field holds.
     */
    private int deliveryStatus;//0待发货 1分拣中 2已发货 3已签收
    private String deliveryCompanyName;//承运公司
    private String waybillNum;//运单号
    private String shipCompanyCode;//快递公司编码
    private List<CommodityBean> goodsList;
    /**
     * This is the only text SelectPackageAdapter shows for a package, so it is what tells packages
     * apart in that list.
     */
    private String remarks;//包裹i
    private int packageId;
    /**
     * UI state rather than package data. It is changed with setSelect and read by
     * SelectPackageAdapter for the highlight color.
     */
    private boolean select;

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryCompanyName() {
        return deliveryCompanyName;
    }

    public void setDeliveryCompanyName(String deliveryCompanyName) {
        this.deliveryCompanyName = deliveryCompanyName;
    }

    public String getWaybillNum() {
        return waybillNum;
    }

    public void setWaybillNum(String waybillNum) {
        this.waybillNum = waybillNum;
    }

    public String getShipCompanyCode() {
        return shipCompanyCode;
    }

    public void setShipCompanyCode(String shipCompanyCode) {
        this.shipCompanyCode = shipCompanyCode;
    }

    public List<CommodityBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CommodityBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
