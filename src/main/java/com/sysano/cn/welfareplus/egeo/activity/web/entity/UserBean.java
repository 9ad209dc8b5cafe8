/*
 * Holds user and device values that are serialized to JSON for the web page. Only setters exist,
 * so app code writes the values and they are read back only through serialization. Each field name
 * is its JSON key, so renaming a field changes what the page receives.
 */
package com.sysano.cn.welfareplus.egeo.activity.web.entity;

/**
 * 网页通过 Android.JsCallUserToken() 取得的用户信息，字段名即 JSON 的键
 */
public class UserBean {
    /**
     * userId is the only int field, so it serializes as a JSON number; the others are strings.
     */
    private int userId;
    private String ut;
    private String platformId;
    private String v;
    private String f;
    private String clientId;
    private String companyId;
    private String deviceId;
    private String os;
    private String phoneModel;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setF(String f) {
        this.f = f;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }
}
