/*
 * A serializable payload that pairs a PraisePageBean with a MyInfoBean. Both start null and are
 * set separately, so a reader must check each one before using it.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.entity;

import java.io.Serializable;

public class RankingListData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * "data": {
     * "praisePage": PraisePageBean {...},
     * "myInfo": {...}
     * }
     */
    private PraisePageBean praisePage;
    private MyInfoBean myInfo;

    public PraisePageBean getPraisePage() {
        return praisePage;
    }

    public void setPraisePage(PraisePageBean praisePage) {
        this.praisePage = praisePage;
    }

    public MyInfoBean getMyInfo() {
        return myInfo;
    }

    public void setMyInfo(MyInfoBean myInfo) {
        this.myInfo = myInfo;
    }
}
