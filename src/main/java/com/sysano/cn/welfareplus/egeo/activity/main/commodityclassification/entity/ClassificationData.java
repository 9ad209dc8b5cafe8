/*
 * Holds the data block of a classification list response: ids for the category tree and its
 * template, a series type, and the ClassificationBean entries. ClassificationRoot wraps this
 * block, and the list is kept by reference and may be null.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity;

import java.io.Serializable;
import java.util.List;

public class ClassificationData implements Serializable {
    private int categoryTreeId;//大类ID
    private int seriesType;
    /**
     * The setter keeps the caller's list object, so later changes to that list show through the
     * getter.
     */
    private List<ClassificationBean> categoryList;
    private int categoryTreeTemplateId;

    public int getCategoryTreeId() {
        return categoryTreeId;
    }

    public void setCategoryTreeId(int categoryTreeId) {
        this.categoryTreeId = categoryTreeId;
    }

    public int getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(int seriesType) {
        this.seriesType = seriesType;
    }

    public List<ClassificationBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ClassificationBean> categoryList) {
        this.categoryList = categoryList;
    }

    public int getCategoryTreeTemplateId() {
        return categoryTreeTemplateId;
    }

    public void setCategoryTreeTemplateId(int categoryTreeTemplateId) {
        this.categoryTreeTemplateId = categoryTreeTemplateId;
    }
}
