/*
 * Serializable holder for a single signResult string used for an Alipay payment.
 */
package com.sysano.cn.welfareplus.egeo.pay.entity;

import java.io.Serializable;

/**
 * 支付宝签名
 */
public class AliPaySignatureData implements Serializable {

    private String signResult;

    public String getSignResult() {
        return signResult;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }
}
