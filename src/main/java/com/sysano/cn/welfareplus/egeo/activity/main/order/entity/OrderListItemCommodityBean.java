/*
 * Serializable holder for one product line inside an order list item: image, name, quantity and
 * unit price. No line total is stored, so it is derived as num times price; for example, 3 at 12.5
 * gives 37.5.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.entity;

import java.io.Serializable;

/**
 * 我的订单 Item 中的商品
 */
public class OrderListItemCommodityBean implements Serializable {

    private String puImg;//商品图片
    private String puName;//商品名称
    private int num;//数量
    private double price;//单价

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
