/*
 * Describes one purchasable spec combination: its name, its price, its stock, status and
 * vendibility codes, its picture URL, its product unit id, and the attribute name/value id pairs
 * that define it. The e-card screen shows these as selectable tags. On selection it uses
 * realStockNum as the upper limit for the quantity and sends productUnitId with the quantity to
 * confirm the order.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import java.io.Serializable;
import java.util.List;

public class ProductSpecGroupItemBean implements Serializable{

    /**
     * productUnitName : 第一季度新款时尚衬衣
     * specGroup : 37:49,
     * salePrice : 300.0
     * realStockNum : 100
     * status : 2
     * isVendible : 1
     * productUnitId : 14093
     * attNameIds : [{"attNameId":37,"attValueId":49,"attValue":"红色"}]
     */

    private String               productUnitName;
    /**
     * In the sample, "37:49," pairs attribute name id 37 with value id 49, the same ids as the
     * single attNameIds entry. The sample string ends with a trailing comma.
     */
    private String               specGroup;
    private double               salePrice;
    /**
     * The e-card screen refuses to raise the quantity above this number. With a stock of 100, the
     * plus button stops at 100.
     */
    private int                  realStockNum;
    private int                  status;
    private String               puPicUrl;
    /**
     * An int code, 1 in the sample, not a boolean. It is 0 by default when the field is missing.
     */
    private int                  isVendible;
    /**
     * This id, not the id passed to open the screen, is what the e-card screen sends when it
     * confirms an order and places in the confirm screen's Bundle.
     */
    private int                  productUnitId;
    /**
     * Each entry carries an attribute name id, a value id and the value text. The list is null
     * when omitted.
     */
    private List<ProductSpecGroupItemInstanceBean> attNameIds;

    public String getSpecGroup() {
        return specGroup;
    }

    public void setSpecGroup(String specGroup) {
        this.specGroup = specGroup;
    }

    public int getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(int realStockNum) {
        this.realStockNum = realStockNum;
    }

    public String getProductUnitName() {
        return productUnitName;
    }

    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public List<ProductSpecGroupItemInstanceBean> getAttNameIds() {
        return attNameIds;
    }

    public void setAttNameIds(List<ProductSpecGroupItemInstanceBean> attNameIds) {
        this.attNameIds = attNameIds;
    }

    public String getPuPicUrl() {
        return puPicUrl;
    }

    public void setPuPicUrl(String puPicUrl) {
        this.puPicUrl = puPicUrl;
    }

    public int getIsVendible() {
        return isVendible;
    }

    public void setIsVendible(int isVendible) {
        this.isVendible = isVendible;
    }

    public int getProductUnitId() {
        return productUnitId;
    }

    public void setProductUnitId(int productUnitId) {
        this.productUnitId = productUnitId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
