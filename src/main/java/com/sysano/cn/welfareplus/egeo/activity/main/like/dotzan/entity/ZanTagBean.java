/*
 * Like tag with an id and a name; only the selection flag has a setter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import java.io.Serializable;

/**
 * 点赞标签
 */
public class ZanTagBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * Starts false for each new instance, so no tag begins selected.
     */
    private boolean selectTag; // 界面选中状态

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelectTag() {
        return selectTag;
    }

    public void setSelectTag(boolean selectTag) {
        this.selectTag = selectTag;
    }
}
