/*
 * Describes one entry of a classification list: a banner image, link fields, the category tree
 * node it belongs to, a commodity template id, and a selection flag for the UI. ClassificationData
 * holds these entries in its category list. All accessors store and return values unchanged with
 * no validation, so ids read 0 and strings read null until they are set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity;

import java.io.Serializable;

/**
 * Serializable, so instances can be put into an Intent or a Bundle as extras.
 */
public class ClassificationBean implements Serializable {
    private String bannerUrl;
    private int link_type;
    private String link_param;
    private String link_url;
    private int categoryTreeNodeId;
    private String categoryName;
    private int commodityTemplateId;
    private int link_id;
    /**
     * Kept on the bean itself, so the selected state travels with the item when it is serialized
     * or reused in a list.
     */
    private boolean selectClassification = false;//默认没选中

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public String getLink_param() {
        return link_param;
    }

    public void setLink_param(String link_param) {
        this.link_param = link_param;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public int getCategoryTreeNodeId() {
        return categoryTreeNodeId;
    }

    public void setCategoryTreeNodeId(int categoryTreeNodeId) {
        this.categoryTreeNodeId = categoryTreeNodeId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getLink_id() {
        return link_id;
    }

    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }

    public int getCommodityTemplateId() {
        return commodityTemplateId;
    }

    public void setCommodityTemplateId(int commodityTemplateId) {
        this.commodityTemplateId = commodityTemplateId;
    }

    public boolean isSelectClassification() {
        return selectClassification;
    }

    public void setSelectClassification(boolean selectClassification) {
        this.selectClassification = selectClassification;
    }
}
