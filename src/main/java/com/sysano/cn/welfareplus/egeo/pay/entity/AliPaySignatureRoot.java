/*
 * Response wrapper that adds a typed AliPaySignatureData payload to JsonBaseBean; getData returns
 * null until the data is set.
 */
package com.sysano.cn.welfareplus.egeo.pay.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class AliPaySignatureRoot extends JsonBaseBean {

    private AliPaySignatureData data;

    public AliPaySignatureData getData() {
        return data;
    }

    public void setData(AliPaySignatureData data) {
        this.data = data;
    }
}
