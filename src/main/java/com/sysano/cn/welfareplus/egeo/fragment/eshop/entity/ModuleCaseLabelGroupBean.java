/*
 * Serializable label group: a list of ModuleCaseLabelBean entries plus one image URL string.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;
import java.util.List;

public class ModuleCaseLabelGroupBean implements Serializable{
    /**
     * Reached only through getLableList and setLableList, so this spelling must stay in step
     * across the field and both accessors.
     */
    private List<ModuleCaseLabelBean> lableList;
    private String imgUrl;



    public List<ModuleCaseLabelBean> getLableList() {
        return lableList;
    }

    public void setLableList(List<ModuleCaseLabelBean> lableList) {
        this.lableList = lableList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
