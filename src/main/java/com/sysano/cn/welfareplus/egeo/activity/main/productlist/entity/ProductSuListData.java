/*
 * Serializable page of a product list, holding pageNo, totalPage and that page's SuProductBean
 * items. Paging is left to callers; for example, pageNo 2 with totalPage 2 means no further page.
 * The list is not null-checked here.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表分页数据
 */
public class ProductSuListData implements Serializable {
    private int pageNo;
    private int totalPage;
    private List<SuProductBean> list;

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

    public List<SuProductBean> getList() {
        return list;
    }

    public void setList(List<SuProductBean> list) {
        this.list = list;
    }

}
