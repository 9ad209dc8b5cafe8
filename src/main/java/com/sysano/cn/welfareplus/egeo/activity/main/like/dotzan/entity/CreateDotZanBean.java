/*
 * Read-only like result: the target user's id, avatar, name and mail, plus the chosen tag name and
 * comment, with no setters.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity;

import java.io.Serializable;

/**
 * 点赞成功返回的信息
 */
public class CreateDotZanBean implements Serializable {
    /**
     * The explicit id keeps the serialized form stable across compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private int targetId; // 被赞人ID
    private String face;
    private String name;
    private String mail;
    private String tagName;
    private String descr; // 评语

    public int getTargetId() {
        return targetId;
    }

    public String getFace() {
        return face;
    }

    public String getName() {
        return name;
    }

    public String getMail() {
        return mail;
    }

    public String getTagName() {
        return tagName;
    }

    public String getDescr() {
        return descr;
    }
}
