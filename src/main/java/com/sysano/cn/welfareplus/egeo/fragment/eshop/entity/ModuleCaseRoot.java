/*
 * Parse root for a module case response, adding one ModuleCaseBean under data to the fields
 * inherited from JsonBaseBean.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 功能描述:  html case json解析根类
 */



public class ModuleCaseRoot extends JsonBaseBean {


    private ModuleCaseBean data;



    public ModuleCaseBean getData() {
        return data;
    }


    public void setData(ModuleCaseBean data) {
        this.data = data;
    }
}
