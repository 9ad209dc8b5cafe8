package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

/**
 * 图标组的一个图标：图片、名称和跳转
 */
public class ModuleCaseIconBean implements Serializable {
    private String iconUrl;  //图标
    private String iconName;  //名称
    private int linkType;  //链接类型
    private int linkId;  //链接Id
    private String linkUrl;  //外部链接
    private int suTmplId;  //商品模版Id
    private boolean suCompanyAvailable;  //本公司可购买

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getSuTmplId() {
        return suTmplId;
    }

    public void setSuTmplId(int suTmplId) {
        this.suTmplId = suTmplId;
    }

    public boolean isSuCompanyAvailable() {
        return suCompanyAvailable;
    }

    public void setSuCompanyAvailable(boolean suCompanyAvailable) {
        this.suCompanyAvailable = suCompanyAvailable;
    }
}
