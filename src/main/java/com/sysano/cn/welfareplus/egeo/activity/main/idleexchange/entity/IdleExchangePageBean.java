/*
 * One page of the idle-goods list: the current page number, the total page count and the items,
 * all plain settable fields.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity;

import java.util.List;

/**
 * 闲置交换列表的一页
 */
public class IdleExchangePageBean {
    /**
     * Read together with totalPage to get the position; for example, pageNo 2 with totalPage 3
     * leaves one more page.
     */
    private int pageNo;
    private int totalPage;
    private List<IdleExchangeBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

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
