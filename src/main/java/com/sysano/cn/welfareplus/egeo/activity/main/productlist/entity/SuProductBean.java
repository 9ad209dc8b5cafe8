/*
 * Serializable holder for one product in a product list, with getters and setters and no logic.
 * Ids and stock counts are ints and prices are doubles, so any rounding for display happens in
 * callers.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity;

import java.io.Serializable;

/**
 * 商品列表中的单个商品（标准单元）
 */
public class SuProductBean implements Serializable {
    private int standardUnitId;
    private int commodityTemplateId;
    private String pictureUrl;
    private String name;
    /**
     * salePrice and marketPrice are independent values; nothing here checks that one is below the
     * other.
     */
    private double salePrice;
    private double marketPrice;
    /**
     * stockNum and stockWarning sit side by side but are never compared here. A caller wanting a
     * low-stock test must compare them itself, for example 3 against 5.
     */
    private int stockNum;
    private int stockWarning;
    /**
     * A raw int with no codes defined in this class.
     */
    private int status;

    public int getStandardUnitId() {
        return standardUnitId;
    }

    public void setStandardUnitId(int standardUnitId) {
        this.standardUnitId = standardUnitId;
    }

    public int getCommodityTemplateId() {
        return commodityTemplateId;
    }

    public void setCommodityTemplateId(int commodityTemplateId) {
        this.commodityTemplateId = commodityTemplateId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getStockWarning() {
        return stockWarning;
    }

    public void setStockWarning(int stockWarning) {
        this.stockWarning = stockWarning;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
