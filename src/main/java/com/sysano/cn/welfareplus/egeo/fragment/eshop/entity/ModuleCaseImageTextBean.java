/*
 * Serializable image-text group: a title string and a list of ModuleCaseImageTextListBean items,
 * exposed through getters and setters.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 用于处理 栏目信息标题+栏目项列表
 */
public class ModuleCaseImageTextBean implements Serializable{
    private String groupTitle;
    /**
     * Null until set; the setter stores the given reference, so the caller and this bean share the
     * same list.
     */
    private List<ModuleCaseImageTextListBean> imagetextList;

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<ModuleCaseImageTextListBean> getImagetextList() {
        return imagetextList;
    }

    public void setImagetextList(List<ModuleCaseImageTextListBean> imagetextList) {
        this.imagetextList = imagetextList;
    }
}
