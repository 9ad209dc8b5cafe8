/*
 * Serializable order line with an image, name, unit price and quantity, each with a plain setter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import java.io.Serializable;

/**
 * 订单中的商品
 */
public class CommodityBean implements Serializable {

    private String puImg;//商品图片
    private String puName;//商品名称
    /**
     * Nothing here computes a line total; multiplying gives, for example, 12.5 × 3 = 37.5, and as
     * a double the result may need rounding for display.
     */
    private double price;//单价
    private int num;//数量

    public String getPuImg() {
        return puImg;
    }

    public void setPuImg(String puImg) {
        this.puImg = puImg;
    }

    public String getPuName() {
        return puName;
    }

    public void setPuName(String puName) {
        this.puName = puName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
