/*
 * Wraps the contact bean as the data object of the call center reply.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity;

import java.io.Serializable;

public class CallCenterData implements Serializable {
    /**
     * callCenter : {"callCenterPhone":"客服电话","companyQq":"qq客服","companyWeixin":"微信客服"}
     */

    private CallCenterBean callCenter;

    /**
     * Returns null until setCallCenter has been called.
     */
    public CallCenterBean getCallCenter() {
        return callCenter;
    }

    public void setCallCenter(CallCenterBean callCenter) {
        this.callCenter = callCenter;
    }
}
