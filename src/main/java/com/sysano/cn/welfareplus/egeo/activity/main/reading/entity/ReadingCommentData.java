/*
 * Serializable, read-only page of book reviews holding totalPage and the page's ReadingCommentBean
 * list. It has no pageNo, so the caller must track the current page.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 书评分页
 */
public class ReadingCommentData implements Serializable {
    private static final long serialVersionUID = 1L;

    private int totalPage;
    private List<ReadingCommentBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ReadingCommentBean> getList() {
        return list;
    }
}
