/*
 * Serializable page of the order list: the current page number, the total page count and that
 * page's items. A caller can compare pageNo with totalPage to tell whether more pages remain.
 * Nothing here guards list against null.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单列表分页数据
 */
public class OrderListData implements Serializable {

    private int pageNo;//当前页
    private int totalPage;//总页数
    private List<OrderListItemBean> list;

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

    public List<OrderListItemBean> getList() {
        return list;
    }

    public void setList(List<OrderListItemBean> list) {
        this.list = list;
    }
}
