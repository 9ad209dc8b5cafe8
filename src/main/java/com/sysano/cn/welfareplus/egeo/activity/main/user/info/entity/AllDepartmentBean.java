/*
 * Holds the department list found under the reply's "tree" field. Its items are the
 * SuperDepListBean objects that the department selection adapter shows.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.info.entity;

import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean;

import java.io.Serializable;
import java.util.List;

public class AllDepartmentBean implements Serializable {
    private List<SuperDepListBean> tree;

    public List<SuperDepListBean> getTree() {
        return tree;
    }

    public void setTree(List<SuperDepListBean> tree) {
        this.tree = tree;
    }
}
