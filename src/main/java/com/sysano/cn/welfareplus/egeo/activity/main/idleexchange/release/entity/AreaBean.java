/*
 * Region entry with a server id, a name and a selection flag kept on the client.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity;

/**
 * 省、市、区
 */
public class AreaBean {
    private int id;
    private String areaname;
    /**
     * Defaults to false, so every newly created entry starts unselected until a list sets it.
     */
    private boolean selected; // 列表中是否选中（本地）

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
