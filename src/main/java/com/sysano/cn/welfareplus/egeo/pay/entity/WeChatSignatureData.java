/*
 * Serializable bean carrying the WeChat Pay parameters for an order: app id, partner id, prepay
 * id, pack, nonstr, timestamp and signResult. All of them are kept as strings and stay null until
 * their setter is called. It has no logic; callers read the getters to build the payment request.
 */
package com.sysano.cn.welfareplus.egeo.pay.entity;

import java.io.Serializable;

/**
 * 微信支付签名
 */
public class WeChatSignatureData implements Serializable {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String pack;
    private String nonstr;
    /**
     * Held as a String, not a number, so it is passed on exactly as received.
     */
    private String timestamp;
    private String signResult;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getNonstr() {
        return nonstr;
    }

    public void setNonstr(String nonstr) {
        this.nonstr = nonstr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignResult() {
        return signResult;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }
}
