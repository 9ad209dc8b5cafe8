/*
 * Read-only page of members with its page number; it carries no total, so the last page must be
 * detected some other way.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 部门成员分页
 */
public class MemberPageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNo;
    private List<MemberBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public List<MemberBean> getList() {
        return list;
    }
}
