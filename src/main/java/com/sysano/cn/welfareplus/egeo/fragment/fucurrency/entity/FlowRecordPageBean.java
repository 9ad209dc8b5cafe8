package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity;

import java.util.List;

/**
 * 流水分页
 */
public class FlowRecordPageBean {
    private int pageNo;
    private int totalPage;
    private int totalSize;
    private List<FlowRecordBean> list;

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

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<FlowRecordBean> getList() {
        return list;
    }

    public void setList(List<FlowRecordBean> list) {
        this.list = list;
    }
}
