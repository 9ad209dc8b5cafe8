package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 模版：类型、Logo 显示标志和按顺序排列的模块元素
 */
public class TemplateBean implements Serializable {
    private int templateType;  //模版类型
    private boolean showFgj;  //显示福管家Logo
    private boolean showCooperator;  //显示合作方Logo
    private List<ElementBean> elementList;  //模块元素

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public boolean isShowFgj() {
        return showFgj;
    }

    public void setShowFgj(boolean showFgj) {
        this.showFgj = showFgj;
    }

    public boolean isShowCooperator() {
        return showCooperator;
    }

    public void setShowCooperator(boolean showCooperator) {
        this.showCooperator = showCooperator;
    }

    public List<ElementBean> getElementList() {
        return elementList;
    }

    public void setElementList(List<ElementBean> elementList) {
        this.elementList = elementList;
    }
}
