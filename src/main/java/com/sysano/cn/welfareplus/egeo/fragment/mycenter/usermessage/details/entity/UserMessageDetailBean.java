/*
 * Serializable holder for one message's details as parsed from the response: the headline, its
 * userInformationId, the creation time that the detail screen formats as milliseconds with
 * DateUtil.getDateTimeFromMillis, and the body text. It has only plain getters and setters, with
 * no checks.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details.entity;

import java.io.Serializable;

public class UserMessageDetailBean  implements Serializable {

    private String headline;
    private int userInformationId;
    private long createTime;
    private String headlineContent;

    public String getHeadlineContent() {
        return headlineContent;
    }

    public void setHeadlineContent(String headlineContent) {
        this.headlineContent = headlineContent;
    }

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
}
