package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

/**
 * 商品组中的一个商品
 */
public class ModuleCaseSuGoodsBean implements Serializable {
    private int suId;  //商品Id
    private int suTmplId;  //商品模版Id
    private String suImgUrl;  //图片
    private String suName;  //名称
    private double salePrice;  //福币价
    private double marketPrice;  //市场价

    public int getSuId() {
        return suId;
    }

    public void setSuId(int suId) {
        this.suId = suId;
    }

    public int getSuTmplId() {
        return suTmplId;
    }

    public void setSuTmplId(int suTmplId) {
        this.suTmplId = suTmplId;
    }

    public String getSuImgUrl() {
        return suImgUrl;
    }

    public void setSuImgUrl(String suImgUrl) {
        this.suImgUrl = suImgUrl;
    }

    public String getSuName() {
        return suName;
    }

    public void setSuName(String suName) {
        this.suName = suName;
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
}
