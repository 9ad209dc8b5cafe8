/*
 * Holds one billboard response body: the header with the current user's own walking record, and
 * the page with the ranking list.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity;

import java.io.Serializable;

public class BillboardData implements Serializable {
    private MyBriskWalkingBean header; //我的健步走战迹
    private BillboardPageBean page; //健步走榜单

    public MyBriskWalkingBean getHeader() {
        return header;
    }

    public void setHeader(MyBriskWalkingBean header) {
        this.header = header;
    }

    public BillboardPageBean getPage() {
        return page;
    }

    public void setPage(BillboardPageBean page) {
        this.page = page;
    }
}
