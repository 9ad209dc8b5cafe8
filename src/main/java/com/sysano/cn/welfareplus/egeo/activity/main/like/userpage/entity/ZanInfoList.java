/*
 * Single received-like record: the sender's name, creation time, tag name and comment, all
 * read-only.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity;

import java.io.Serializable;

/**
 * 一条点赞记录
 */
public class ZanInfoList implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName;
    /**
     * Raw long; no unit or format is applied here.
     */
    private long createTime;
    private String tagName;
    private String descr;

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTagName() {
        return tagName;
    }

    public String getDescr() {
        return descr;
    }
}
