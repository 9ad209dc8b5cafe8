package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 购物车商品数量 json解析根类
 */
public class ShoppingtrolleyNubRoot extends JsonBaseBean {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
