/*
 * Holds one category tree node as a plain serializable bean: its image URL, numeric tree node id
 * and display name. Each value is read and written through a getter and setter with no checks, and
 * CategoryNodeRoot carries a list of these beans.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity;

import java.io.Serializable;

public class CategoryNodeBean implements Serializable {
    private String categoryUrl;
    private int categoryTreeNodeId;
    private String categoryName;

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public int getCategoryTreeNodeId() {
        return categoryTreeNodeId;
    }

    public void setCategoryTreeNodeId(int categoryTreeNodeId) {
        this.categoryTreeNodeId = categoryTreeNodeId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
