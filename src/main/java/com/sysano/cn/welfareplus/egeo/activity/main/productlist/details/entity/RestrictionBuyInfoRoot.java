/*
 * Wraps a purchase-restriction response. It pairs the inherited JsonBaseBean fields with a payload
 * of rule text lines, as in the sample.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class RestrictionBuyInfoRoot extends JsonBaseBean{

    /**
     * data : {"limitRuleList":["限购规则：会员日勒个买的大实话","限购规则1：每天每人限购20件","限购规则2：商品限购规则在这儿呢"]}
     */

    private RestrictionBuyInfoDataBean data;

    public RestrictionBuyInfoDataBean getData() {
        return data;
    }

    public void setData(RestrictionBuyInfoDataBean data) {
        this.data = data;
    }
}
