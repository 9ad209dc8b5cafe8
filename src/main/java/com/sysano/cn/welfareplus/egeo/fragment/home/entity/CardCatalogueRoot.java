/*
 * Extends JsonBaseBean and adds the response payload as a single CardCataloguePageBean in the data
 * field.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class CardCatalogueRoot extends JsonBaseBean {
    private CardCataloguePageBean data;

    public CardCataloguePageBean getData() {
        return data;
    }

    public void setData(CardCataloguePageBean data) {
        this.data = data;
    }
}
