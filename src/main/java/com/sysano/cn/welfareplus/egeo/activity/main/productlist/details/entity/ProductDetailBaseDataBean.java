/*
 * Holds the base data of one product's detail response: description text and URL, pictures,
 * standard unit id and name, template id, freight and shipment text, sales volume, sale and market
 * prices, status, and a list of attribute name/value entries. Each getter returns its field as
 * stored and each setter stores the value given, so lists are shared by reference rather than
 * copied. It is Serializable, so an instance can travel inside an Intent or Bundle. In this
 * document the e-card detail screen reads only the standard unit name, which it shows as its
 * title.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import java.io.Serializable;
import java.util.List;

public class ProductDetailBaseDataBean implements Serializable {

    /**
     * content : 描述
     * picture : 图片
     * standardUnitId : 9999
     * attList : [{"attName":"颜色","attValue":"红色","unit":""}]
     *
     * commodityTemplateId : 70
     * freightExplain : ""
     * salesVolume : 0
     * standardUnitName : 频繁
     * shipmentsExplain : ""
     * salePrice : 900
     * marketPrice : 999
     * status : 4
     *
     */

    private String content;
    private String picture;
    private int    standardUnitId;

    /**
     * Not in the sample payload above, so it may be null after parsing.
     */
    private String                            contentUrl;
    private int                               commodityTemplateId;
    private String                            freightExplain;
    private int                               salesVolume;
    private String                            standardUnitName;
    private String                            shipmentsExplain;
    /**
     * Prices are doubles. In the sample the sale price is 900 and the market price is 999, so the
     * market price can be shown next to the lower sale price.
     */
    private double                            salePrice;
    private double                            marketPrice;
    /**
     * A list of picture strings, kept separately from the single picture field. It is null if the
     * response omits it.
     */
    private List<String> pictureList;
    /**
     * Each entry is an attribute with a name, a value and a unit, as in the colour/red sample
     * above. The list is null, not empty, when the response omits it.
     */
    private List<ProductDetailParameterBean> attList;
    /**
     * A plain int code, 4 in the sample. It is 0 by default if the response lacks it.
     */
    private int status;



    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getShipmentsExplain() {
        return shipmentsExplain;
    }

    public void setShipmentsExplain(String shipmentsExplain) {
        this.shipmentsExplain = shipmentsExplain;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getStandardUnitName() {
        return standardUnitName;
    }

    public void setStandardUnitName(String standardUnitName) {
        this.standardUnitName = standardUnitName;
    }

    /**
     * Returns the stored list itself, so callers that change it also change this bean.
     */
    public List<ProductDetailParameterBean> getAttList() {
        return attList;
    }

    public void setAttList(List<ProductDetailParameterBean> attList) {
        this.attList = attList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getStandardUnitId() {
        return standardUnitId;
    }

    public void setStandardUnitId(int standardUnitId) {
        this.standardUnitId = standardUnitId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getCommodityTemplateId() {
        return commodityTemplateId;
    }

    public void setCommodityTemplateId(int commodityTemplateId) {
        this.commodityTemplateId = commodityTemplateId;
    }

    public String getFreightExplain() {
        return freightExplain;
    }

    public void setFreightExplain(String freightExplain) {
        this.freightExplain = freightExplain;
    }


    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
