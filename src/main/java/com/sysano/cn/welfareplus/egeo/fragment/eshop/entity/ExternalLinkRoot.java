/*
 * Parse root for an external link response: the base JsonBaseBean fields plus one ExternalLinkBean
 * payload held in data.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 功能描述:  external link json解析根类
 */



public class ExternalLinkRoot extends JsonBaseBean {



    private ExternalLinkBean data;


    public ExternalLinkBean getData() {
        return data;
    }

    public void setData(ExternalLinkBean data) {
        this.data = data;
    }
}
