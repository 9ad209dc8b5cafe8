/*
 * Add-to-cart response wrapper, adding the message string data to the fields inherited from
 * JsonBaseBean.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 加入购物车的Root，data为提示文字
 */
public class AddToCartRoot extends JsonBaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
