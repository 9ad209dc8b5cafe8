package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 图标组
 */
public class ModuleCaseIconGroupBean implements Serializable {
    private String titleName;  //标题
    private List<ModuleCaseIconBean> iconList;  //图标

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<ModuleCaseIconBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<ModuleCaseIconBean> iconList) {
        this.iconList = iconList;
    }
}
