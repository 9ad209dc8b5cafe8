/*
 * Carries a currency reply: the base bean's fields plus the FuCurrencyDataBean held in data.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class FuCurrencyRoot extends JsonBaseBean {

    private FuCurrencyDataBean data;

    public FuCurrencyDataBean getData() {
        return data;
    }

    public void setData(FuCurrencyDataBean data) {
        this.data = data;
    }
}
