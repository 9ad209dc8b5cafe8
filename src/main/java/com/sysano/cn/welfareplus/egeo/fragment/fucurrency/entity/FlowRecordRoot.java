/*
 * Carries the flow-record reply: the base bean's fields plus one FlowRecordData object reached
 * through getData and setData.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class FlowRecordRoot extends JsonBaseBean {

    private FlowRecordData data;

    public FlowRecordData getData() {
        return data;
    }

    public void setData(FlowRecordData data) {
        this.data = data;
    }
}
