/*
 * Serializable content holder for one module case element, with one field per content kind: a
 * banner list, a label group, a goods list group, an icon group and an image-text group. The class
 * sets no rule on which fields are filled, and any field never set stays null, so readers should
 * null-check the one they use.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;
import java.util.List;

public class ModuleCaseInstBean implements Serializable{
    /**
     * The only list-typed field here; the other four are single nested beans.
     */
    private List<ModuleCaseBannerBean> bannerList; //bannerList轮播图
    private ModuleCaseLabelGroupBean labelGroup; //标签组
    private ModuleCaseSuListBean suList; //热销商品组
    private ModuleCaseIconGroupBean iconGroup;//文图点集合
    private ModuleCaseImageTextBean imagetext;  //图文组


    public List<ModuleCaseBannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ModuleCaseBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public ModuleCaseSuListBean getSuList() {
        return suList;
    }

    public void setSuList(ModuleCaseSuListBean suList) {
        this.suList = suList;
    }

    public ModuleCaseIconGroupBean getIconGroup() {
        return iconGroup;
    }

    public void setIconGroup(ModuleCaseIconGroupBean iconGroup) {
        this.iconGroup = iconGroup;
    }

    public ModuleCaseImageTextBean getImagetext() {
        return imagetext;
    }

    public void setImagetext(ModuleCaseImageTextBean imagetext) {
        this.imagetext = imagetext;
    }

    public ModuleCaseLabelGroupBean getLabelGroup() {
        return labelGroup;
    }

    public void setLabelGroup(ModuleCaseLabelGroupBean labelGroup) {
        this.labelGroup = labelGroup;
    }



}
