/*
 * Adds one RankingListData payload, held in data, to the fields inherited from JsonBaseBean. The
 * data field is null until set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class RankingListRoot extends JsonBaseBean  {
    private RankingListData data;

    public RankingListData getData() {
        return data;
    }

    public void setData(RankingListData data) {
        this.data = data;
    }
}
