package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

/**
 * 轮播图（及商品组头图）的一项：图片和跳转
 */
public class ModuleCaseBannerBean implements Serializable {
    private String imgUrl;  //图片
    private int linkType;  //链接类型
    private int linkId;  //链接Id
    private String linkUrl;  //外部链接
    private int suTmplId;  //商品模版Id

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
