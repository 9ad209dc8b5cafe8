package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity;

import java.io.Serializable;

/**
 * 省市区
 */
public class AreaBean implements Serializable {

    private int id;
    private String areaname;//地区名
    private boolean selected;//是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
