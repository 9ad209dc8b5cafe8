/*
 * Serializable holder for the list of HotSearchBean entries that HotSearchRoot carries in its data
 * field.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.Search.entity;

import com.sysano.cn.welfareplus.egeo.db.entity.HotSearchBean;

import java.io.Serializable;
import java.util.List;

public class HotSearchDataBean implements Serializable{

   /**
    * Stays null until setTopSearchs is called; callers should check before iterating.
    */
   private List<HotSearchBean> topSearchs;

    public List<HotSearchBean> getTopSearchs() {
        return topSearchs;
    }

    public void setTopSearchs(List<HotSearchBean> topSearchs) {
        this.topSearchs = topSearchs;
    }
}
