/*
 * Holds the three contact strings of a call center reply as a serializable bean with plain getters
 * and setters.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity;

import java.io.Serializable;

/**
 * Each field is null until its setter runs, so a screen that shows these contacts should allow for
 * any of the three being absent.
 */
public class CallCenterBean implements Serializable {
    /**
     * callCenterPhone : 客服电话
     * companyQq : qq客服
     * companyWeixin : 微信客服
     */

    private String callCenterPhone;
    private String companyQq;
    private String companyWeixin;

    public String getCallCenterPhone() {
        return callCenterPhone;
    }

    public void setCallCenterPhone(String callCenterPhone) {
        this.callCenterPhone = callCenterPhone;
    }

    public String getCompanyQq() {
        return companyQq;
    }

    public void setCompanyQq(String companyQq) {
        this.companyQq = companyQq;
    }

    public String getCompanyWeixin() {
        return companyWeixin;
    }

    public void setCompanyWeixin(String companyWeixin) {
        this.companyWeixin = companyWeixin;
    }
}
