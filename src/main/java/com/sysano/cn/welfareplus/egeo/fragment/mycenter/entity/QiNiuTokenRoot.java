package com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 七牛上传凭证
 */
public class QiNiuTokenRoot extends JsonBaseBean {
    private String data;//七牛token

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
