/*
 * Response wrapper that adds a single DetailsData payload to whatever JsonBaseBean already
 * carries, with plain get and set access.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class DetailsRoot extends JsonBaseBean {

    private DetailsData data;

    public DetailsData getData() {
        return data;
    }

    public void setData(DetailsData data) {
        this.data = data;
    }


}
