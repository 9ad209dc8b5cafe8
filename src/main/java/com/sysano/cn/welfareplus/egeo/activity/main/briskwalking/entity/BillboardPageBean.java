/*
 * One billboard page: the total page count plus that page's ranked users, exposed only through
 * getters.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 健步走榜单分页
 */
public class BillboardPageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int totalPage;
    /**
     * Stays null if the response never fills it, since there is no setter or initializer.
     */
    private List<BillboardInfoBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<BillboardInfoBean> getList() {
        return list;
    }
}
