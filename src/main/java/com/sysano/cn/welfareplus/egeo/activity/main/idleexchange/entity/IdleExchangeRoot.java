/*
 * Response wrapper holding one IdleExchangePageBean as its data next to the fields inherited from
 * JsonBaseBean, with plain get and set access.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class IdleExchangeRoot extends JsonBaseBean {

    private IdleExchangePageBean data;

    public IdleExchangePageBean getData()
    {
        return data;
    }

    public void setData(IdleExchangePageBean data) {
        this.data = data;
    }
}
