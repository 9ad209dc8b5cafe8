/*
 * Holds only a list of SuperDepListBean departments. It pins serialVersionUID to 1 so that
 * serialized copies stay compatible while the fields stay the same.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity;

import java.io.Serializable;
import java.util.List;

public class SuperDepListData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SuperDepListBean> depList;

    public List<SuperDepListBean> getDepList() {
        return depList;
    }

    public void setDepList(List<SuperDepListBean> depList) {
        this.depList = depList;
    }
}
