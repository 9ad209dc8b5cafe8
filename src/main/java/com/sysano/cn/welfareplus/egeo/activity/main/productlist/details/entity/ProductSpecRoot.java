/*
 * Wraps a product spec response: the inherited JsonBaseBean fields plus the spec payload, which is
 * null until set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ProductSpecRoot extends JsonBaseBean {

    private ProductSpecData data;

    public ProductSpecData getData() {
        return data;
    }

    public void setData(ProductSpecData data) {
        this.data = data;
    }
}
