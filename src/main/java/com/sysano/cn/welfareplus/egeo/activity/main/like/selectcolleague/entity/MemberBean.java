/*
 * Read-only department member with an id, avatar, name and mail, and no setters.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity;

import java.io.Serializable;

/**
 * 部门成员
 */
public class MemberBean implements Serializable {
    /**
     * The explicit id keeps the serialized form stable across compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String face;
    private String name;
    private String mail;

    public int getId() {
        return id;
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
}
