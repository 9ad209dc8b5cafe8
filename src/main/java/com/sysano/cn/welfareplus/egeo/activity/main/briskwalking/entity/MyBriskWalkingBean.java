/*
 * Header part of the billboard response: the user's step count for the day as an int, and their
 * own BillboardInfoBean, the same type used for each ranking row.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity;

import java.io.Serializable;

public class MyBriskWalkingBean implements Serializable {
    private int stepDay; //我的步数
    private BillboardInfoBean currentUserInfo; //我的信息

    public int getStepDay() {
        return stepDay;
    }

    public void setStepDay(int stepDay) {
        this.stepDay = stepDay;
    }

    public BillboardInfoBean getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(BillboardInfoBean currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }
}
