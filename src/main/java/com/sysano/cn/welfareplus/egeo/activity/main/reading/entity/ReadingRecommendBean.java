/*
 * Serializable, read-only wrapper around a list of ReadingRecommendBookBean entries, with no
 * paging fields.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 荐读新书列表
 */
public class ReadingRecommendBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ReadingRecommendBookBean> list;

    public List<ReadingRecommendBookBean> getList() {
        return list;
    }
}
