/*
 * Top level of the call center reply, adding its data object to the fields it inherits from
 * JsonBaseBean.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class CallCenterRoot extends JsonBaseBean {

    /**
     * data : {"callCenter":{"callCenterPhone":"客服电话","companyQq":"qq客服","companyWeixin":"微信客服"}}
     */

    private CallCenterData data;

    /**
     * May be null, so a chain such as getData().getCallCenter() needs a check at each level.
     */
    public CallCenterData getData() {
        return data;
    }

    public void setData(CallCenterData data) {
        this.data = data;
    }
}
