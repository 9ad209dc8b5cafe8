/*
 * User entry with an id, name, avatar, rank and like count; only the id and avatar can be changed
 * after creation.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.entity;

import java.io.Serializable;

/**
 * 排行榜中的一位用户（也用作打开个人主页的参数）
 */
public class MyInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int userId; // 用户ID
    private String name;
    private String face; // 头像
    private int rank; // 名次，-1 = 未上榜
    private int praiseCount; // 获赞数

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    /**
     * Check for -1 before showing a position, or the unranked state prints as a rank.
     */
    public int getRank() {
        return rank;
    }

    public int getPraiseCount() {
        return praiseCount;
    }
}
