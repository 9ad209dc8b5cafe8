package com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 更新头像
 */
public class UpdateHeadPicRoot extends JsonBaseBean {
    private String data;//头像地址

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
