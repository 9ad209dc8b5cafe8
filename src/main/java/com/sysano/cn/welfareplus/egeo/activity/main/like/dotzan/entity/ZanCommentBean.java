/*
 * Preset like comment with an id and its text; the client-side selection flag is the only settable
 * field.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import java.io.Serializable;

/**
 * 点赞评语
 */
public class ZanCommentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String words;
    /**
     * Defaults to false, so every comment starts unselected; whether one or many may be chosen is
     * left to the caller.
     */
    private boolean selectTagContent; // 界面选中状态

    public int getId() {
        return id;
    }

    public String getWords() {
        return words;
    }

    public boolean isSelectTagContent() {
        return selectTagContent;
    }

    public void setSelectTagContent(boolean selectTagContent) {
        this.selectTagContent = selectTagContent;
    }
}
