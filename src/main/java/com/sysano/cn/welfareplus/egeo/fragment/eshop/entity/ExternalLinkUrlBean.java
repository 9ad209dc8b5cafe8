/*
 * Carries a single url string through Java serialization; it is null until set.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

/**
 * 鉴权后的外链地址
 */
public class ExternalLinkUrlBean implements Serializable {
    private String url;  //地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
