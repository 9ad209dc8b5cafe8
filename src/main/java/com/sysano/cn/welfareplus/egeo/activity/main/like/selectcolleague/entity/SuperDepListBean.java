/*
 * Department with an id and a name; only the client-side selection flag can be changed.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity;

import java.io.Serializable;

/**
 * 部门
 */
public class SuperDepListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String departmentName;
    /**
     * Defaults to false. The department adapter tags rows with this same object, so changing the
     * flag through a tag changes the list's instance.
     */
    private boolean selectDepartment; // 界面选中状态

    public int getId() {
        return id;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public boolean isSelectDepartment() {
        return selectDepartment;
    }

    public void setSelectDepartment(boolean selectDepartment) {
        this.selectDepartment = selectDepartment;
    }
}
