/*
 * Serializable holder for an external link: the URL string and an integer link category, set and
 * read through plain getters and setters.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

public class ExternalLinkBean implements Serializable{
    private String extUrl;      //外部链接URL
    private int type;   //链接类别


    public String getExtUrl() {
        return extUrl;
    }

    public void setExtUrl(String extUrl) {
        this.extUrl = extUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
