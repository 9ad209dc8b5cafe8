/*
 * Reply type that UserPageModel asks BaseHandler to parse both praise lists into. It adds a data
 * payload to JsonBaseBean's fields.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ZanRoot extends JsonBaseBean{

    private ZanDataBean data;

    public ZanDataBean getData() {
        return data;
    }

    public void setData(ZanDataBean data) {
        this.data = data;
    }
}
