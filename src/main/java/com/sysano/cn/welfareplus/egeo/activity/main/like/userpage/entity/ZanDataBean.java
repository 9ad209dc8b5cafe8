/*
 * Serializable payload of a praise-list reply, holding a showName flag and the page object that
 * carries the list entries. Both fields are plain getters and setters with no logic.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity;

import java.io.Serializable;

public class ZanDataBean implements Serializable{
    private static final long serialVersionUID = 1L;
    private boolean showName;
    private ZanPraisePageBean praisePage;

    public boolean isShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public ZanPraisePageBean getPraisePage() {
        return praisePage;
    }

    public void setPraisePage(ZanPraisePageBean praisePage) {
        this.praisePage = praisePage;
    }


}
