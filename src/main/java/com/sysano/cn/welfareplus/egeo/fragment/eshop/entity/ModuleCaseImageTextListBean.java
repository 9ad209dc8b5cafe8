package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

/**
 * 图文组的一张图片和它的跳转
 */
public class ModuleCaseImageTextListBean implements Serializable {
    private String imagetextUrl;  //图片
    private int linkType;  //链接类型
    private int linkId;  //链接Id
    private String linkUrl;  //外部链接
    private int suTmplId;  //商品模版Id

    public String getImagetextUrl() {
        return imagetextUrl;
    }

    public void setImagetextUrl(String imagetextUrl) {
        this.imagetextUrl = imagetextUrl;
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
}
