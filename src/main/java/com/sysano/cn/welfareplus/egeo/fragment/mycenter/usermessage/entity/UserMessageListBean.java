/*
 * Holds one entry of a user message list, with a creation time, an id, a headline and an unread
 * flag, each behind a plain getter and setter; being Serializable, an entry can be written whole
 * by Java serialization.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity;

import java.io.Serializable;

public class UserMessageListBean implements Serializable {

    private long createTime;
    private int userInformationId;
    private String headline;
    /**
     * An int, not a boolean; this class puts no range on it.
     */
    private int isUnread;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUserInformationId() {
        return userInformationId;
    }

    public void setUserInformationId(int userInformationId) {
        this.userInformationId = userInformationId;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getIsUnread() {
        return isUnread;
    }

    public void setIsUnread(int isUnread) {
        this.isUnread = isUnread;
    }
}
