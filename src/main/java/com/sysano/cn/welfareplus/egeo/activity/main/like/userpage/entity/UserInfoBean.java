/*
 * Read-only profile header data: whether a like button may show, avatar, nickname, name,
 * department, and the counts of likes received and sent.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity;

import java.io.Serializable;

/**
 * 个人主页用户信息
 */
public class UserInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean showPraiseButton; // 是否可以给TA点赞
    private String face;
    private String nickName;
    private String name;
    private String departmentName;
    /**
     * Both counts are plain ints that stay 0 until set, so none and absent look the same.
     */
    private int receivePraiseCount; // 收到的赞
    private int sendPraiseCount; // 点出的赞

    public boolean isShowPraiseButton() {
        return showPraiseButton;
    }

    public String getFace() {
        return face;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getReceivePraiseCount() {
        return receivePraiseCount;
    }

    public int getSendPraiseCount() {
        return sendPraiseCount;
    }
}
