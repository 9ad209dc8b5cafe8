/*
 * Mutable holder for the idle-goods detail screen: publisher avatar and name, creation time, item
 * name, price, receiving city, contact, description and a sized picture list. Every field has a
 * plain getter and setter with no checks.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity;

import java.util.List;

/**
 * 闲置商品详情
 */
public class DetailsData {
    private String headPicUrl;
    private String userName;
    /**
     * Stored as a raw long; nothing here fixes its unit or formats it.
     */
    private long createTime;
    private String commodityName;
    /**
     * Stored as a binary double, so an amount such as 0.1 is not exact and may need rounding when
     * shown.
     */
    private double price;
    private String goodReceiverCity;
    private String contactWay;
    private String commodityContent;
    /**
     * Each entry carries a url, width and height; the list stays null until set.
     */
    private List<DetailsPictureBean> commodityPictures;

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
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

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGoodReceiverCity() {
        return goodReceiverCity;
    }

    public void setGoodReceiverCity(String goodReceiverCity) {
        this.goodReceiverCity = goodReceiverCity;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getCommodityContent() {
        return commodityContent;
    }

    public void setCommodityContent(String commodityContent) {
        this.commodityContent = commodityContent;
    }

    public List<DetailsPictureBean> getCommodityPictures() {
        return commodityPictures;
    }

    public void setCommodityPictures(List<DetailsPictureBean> commodityPictures) {
        this.commodityPictures = commodityPictures;
    }
}
