package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

import java.util.List;

/**
 * 首页 Banner json解析根类
 */
public class BannerRoot extends JsonBaseBean {
    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }
}
