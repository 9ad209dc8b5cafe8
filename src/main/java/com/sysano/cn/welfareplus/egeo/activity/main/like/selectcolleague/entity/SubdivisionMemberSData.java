/*
 * Holds two results together: a page of members in memPage and a list of departments in depList.
 * It is Serializable, so it can be passed between components, but it declares no serialVersionUID.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity;

import java.io.Serializable;
import java.util.List;

public class SubdivisionMemberSData implements Serializable {

    private MemberPageBean memPage;
    private List<SuperDepListBean> depList;

    public MemberPageBean getMemPage() {
        return memPage;
    }

    public void setMemPage(MemberPageBean memPage) {
        this.memPage = memPage;
    }

    public List<SuperDepListBean> getDepList() {
        return depList;
    }

    public void setDepList(List<SuperDepListBean> depList) {
        this.depList = depList;
    }

}
