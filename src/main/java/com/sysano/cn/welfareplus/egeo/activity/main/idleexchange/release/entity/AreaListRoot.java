/*
 * Response wrapper for a region query; data holds the region entries and is null until set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;
import java.util.List;

/**
 * 地区列表的返回
 */
public class AreaListRoot extends JsonBaseBean {
    private List<AreaBean> data;

    public List<AreaBean> getData() {
        return data;
    }

    public void setData(List<AreaBean> data) {
        this.data = data;
    }
}
