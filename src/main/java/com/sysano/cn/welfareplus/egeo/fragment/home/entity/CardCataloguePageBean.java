package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页卡片列表的一页
 */
public class CardCataloguePageBean implements Serializable {
    private int pageNo;  //页码
    private int totalPage;  //总页数
    private List<CardCatalogueBean> list;  //卡片分类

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

    public List<CardCatalogueBean> getList() {
        return list;
    }

    public void setList(List<CardCatalogueBean> list) {
        this.list = list;
    }
}
