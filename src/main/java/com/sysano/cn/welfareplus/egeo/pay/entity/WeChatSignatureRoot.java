/*
 * Response wrapper that adds a WeChatSignatureData payload to JsonBaseBean; getData returns null
 * until the data is set.
 */
package com.sysano.cn.welfareplus.egeo.pay.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class WeChatSignatureRoot extends JsonBaseBean {

    private WeChatSignatureData data;

    public WeChatSignatureData getData() {
        return data;
    }

    public void setData(WeChatSignatureData data) {
        this.data = data;
    }
}
