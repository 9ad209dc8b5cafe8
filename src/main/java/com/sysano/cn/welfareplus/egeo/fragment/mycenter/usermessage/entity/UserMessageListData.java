package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity;

import java.util.List;

/**
 * 消息分页
 */
public class UserMessageListData {
    private int pageNo;//当前页
    private int totalPage;//总页数
    private List<UserMessageListBean> list;//消息列表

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

    public List<UserMessageListBean> getList() {
        return list;
    }

    public void setList(List<UserMessageListBean> list) {
        this.list = list;
    }
}
