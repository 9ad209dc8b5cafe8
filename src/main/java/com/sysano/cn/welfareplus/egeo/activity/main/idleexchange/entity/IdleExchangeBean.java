/*
 * Serializable record for one idle-goods item, shared by the list, the user's own listings and the
 * edit flow. It holds the item's id, publisher, type, text, price, review state and reason,
 * contact, picture list, and the receiving region as three id and name pairs for province, city
 * and area. Each field has a plain getter and setter, and none checks ranges or keeps the pairs
 * consistent.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity.DetailsPictureBean;
import java.io.Serializable;
import java.util.List;

/**
 * 闲置商品（列表、我发布的、编辑共用）
 */
public class IdleExchangeBean implements Serializable {
    /**
     * Defaults to 0 until set, so here 0 cannot be told apart from an unset id.
     */
    private int id;
    private String headPicUrl; // 发布人头像
    private String pictureUrl; // 首图
    private String userName;
    /**
     * Raw long; no unit or format is applied here.
     */
    private long createTime;
    private int commodityType; // 1-转让，2-求购
    private String commodityName;
    private String commodityContent;
    /**
     * A binary double, so a value such as 19.9 may print with extra digits unless it is formatted.
     */
    private double price;
    private int status; // 0-审核未通过，1-审核中，2-已上架，3-已下架
    /**
     * Text for a failed review; nothing here ties it to the status value.
     */
    private String failReason;
    private String contactWay;
    /**
     * Uses the detail screen's picture type, so both screens share one shape for images.
     */
    private List<DetailsPictureBean> commodityPictures;
    /**
     * Province, city and area each keep an id and a name separately; when changing the region, set
     * both halves of a pair or they may disagree.
     */
    private int goodReceiverProvinceId;
    private String goodReceiverProvince;
    private int goodReceiverCityId;
    private String goodReceiverCity;
    private int goodReceiverAreaId;
    private String goodReceiverArea;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw code; nothing here rejects values other than 1 and 2.
     */
    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityContent() {
        return commodityContent;
    }

    public void setCommodityContent(String commodityContent) {
        this.commodityContent = commodityContent;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; the 0 to 3 meaning is a convention callers must keep.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public List<DetailsPictureBean> getCommodityPictures() {
        return commodityPictures;
    }

    public void setCommodityPictures(List<DetailsPictureBean> commodityPictures) {
        this.commodityPictures = commodityPictures;
    }

    public int getGoodReceiverProvinceId() {
        return goodReceiverProvinceId;
    }

    public void setGoodReceiverProvinceId(int goodReceiverProvinceId) {
        this.goodReceiverProvinceId = goodReceiverProvinceId;
    }

    public String getGoodReceiverProvince() {
        return goodReceiverProvince;
    }

    public void setGoodReceiverProvince(String goodReceiverProvince) {
        this.goodReceiverProvince = goodReceiverProvince;
    }

    public int getGoodReceiverCityId() {
        return goodReceiverCityId;
    }

    public void setGoodReceiverCityId(int goodReceiverCityId) {
        this.goodReceiverCityId = goodReceiverCityId;
    }

    public String getGoodReceiverCity() {
        return goodReceiverCity;
    }

    public void setGoodReceiverCity(String goodReceiverCity) {
        this.goodReceiverCity = goodReceiverCity;
    }

    public int getGoodReceiverAreaId() {
        return goodReceiverAreaId;
    }

    public void setGoodReceiverAreaId(int goodReceiverAreaId) {
        this.goodReceiverAreaId = goodReceiverAreaId;
    }

    public String getGoodReceiverArea() {
        return goodReceiverArea;
    }

    public void setGoodReceiverArea(String goodReceiverArea) {
        this.goodReceiverArea = goodReceiverArea;
    }
}
