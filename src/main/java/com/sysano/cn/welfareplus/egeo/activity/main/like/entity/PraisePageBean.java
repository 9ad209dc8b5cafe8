/*
 * Read-only page of the like ranking: total entry count, total pages and this page's users.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜分页
 */
public class PraisePageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * totalSize counts entries and totalPage counts pages; for example, 45 entries at 20 per page
     * gives 3 pages.
     */
    private int totalSize;
    private int totalPage;
    private List<MyInfoBean> list;

    public int getTotalSize() {
        return totalSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<MyInfoBean> getList() {
        return list;
    }
}
