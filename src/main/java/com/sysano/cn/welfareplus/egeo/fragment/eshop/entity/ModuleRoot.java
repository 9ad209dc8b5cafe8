/*
 * Parse root whose data field holds a ModuleData, which in turn holds the TemplateBean; both stay
 * null until set.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 功能描述:  首页模块 json解析根类
 */

public class ModuleRoot extends JsonBaseBean {



    private ModuleData data;

    public ModuleData getData() {
        return data;
    }

    public void setData(ModuleData data) {
        this.data = data;
    }
}
