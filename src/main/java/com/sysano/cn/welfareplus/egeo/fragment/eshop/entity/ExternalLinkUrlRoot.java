/*
 * Parse root that pairs the base JsonBaseBean fields with a single ExternalLinkUrlBean payload
 * held in data; data stays null until set.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 功能描述:  external link url json解析根类
 */


public class ExternalLinkUrlRoot extends JsonBaseBean {


    private ExternalLinkUrlBean data;

    public ExternalLinkUrlBean getData() {
        return data;
    }

    public void setData(ExternalLinkUrlBean data) {
        this.data = data;
    }
}
