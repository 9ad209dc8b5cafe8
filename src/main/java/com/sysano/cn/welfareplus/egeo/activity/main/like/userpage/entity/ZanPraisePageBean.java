/*
 * Holds one page of praise records: its page number, the total record and page counts, and that
 * page's rows. All four are exposed through getters only, and the class is serializable.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 点赞记录分页
 */
public class ZanPraisePageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNo;
    private int totalSize;
    private int totalPage;
    private List<ZanInfoList> list;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ZanInfoList> getList() {
        return list;
    }
}
