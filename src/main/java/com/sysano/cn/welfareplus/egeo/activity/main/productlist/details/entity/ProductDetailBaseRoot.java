/*
 * Wraps a product detail response. It adds a base data payload to the fields inherited from
 * JsonBaseBean, and callers check the inherited code before reading the payload.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ProductDetailBaseRoot extends JsonBaseBean {

    private ProductDetailBaseDataBean data;

    public ProductDetailBaseDataBean getData() {
        return data;
    }

    public void setData(ProductDetailBaseDataBean data) {
        this.data = data;
    }
}
