/*
 * Response wrapper whose boolean data tells whether a reward rule exists; it reads false when
 * unset.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 是否存在奖励规则
 */
public class WhetherExistRegulationRoot extends JsonBaseBean {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
