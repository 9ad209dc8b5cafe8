/*
 * One page of the user's own listings: the total page count and the items, reusing the shared
 * idle-goods record.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeBean;
import java.util.List;

/**
 * 我发布的闲置商品的一页
 */
public class PersonageIdleData {
    private int totalPage;
    /**
     * Null until set, so an empty page and a missing list are different states here.
     */
    private List<IdleExchangeBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<IdleExchangeBean> getList() {
        return list;
    }

    public void setList(List<IdleExchangeBean> list) {
        this.list = list;
    }
}
