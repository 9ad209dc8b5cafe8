/*
 * Wraps a list of CategoryNodeBean as the data of a JsonBaseBean response; the list is stored and
 * returned as given, and may be null.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

import java.util.List;

public class CategoryNodeRoot extends JsonBaseBean {
    private List<CategoryNodeBean> data;

    public List<CategoryNodeBean> getData() {
        return data;
    }

    public void setData(List<CategoryNodeBean> data) {
        this.data = data;
    }
}
