package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

/**
 * 标签组的一个标签：文字和跳转
 */
public class ModuleCaseLabelBean implements Serializable {
    private String labelName;  //标签名
    private int linkType;  //链接类型
    private int linkId;  //链接Id
    private String linkUrl;  //外部链接
    private int suTmplId;  //商品模版Id

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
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
