/*
 * Holds one template module as four plain ints. Because they are primitives, any field never set
 * stays 0, not null. Serializable lets the bean be passed through Java serialization with the rest
 * of a template.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

/**
 * 模版中的一个模块元素；内容由 401 按 elementId/instId 另取
 */
public class ElementBean implements Serializable {
    private int configType;  //模块类型
    private int instMargin;  //上边距
    private int elementId;  //元素Id
    private int instId;  //实例Id

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public int getInstMargin() {
        return instMargin;
    }

    public void setInstMargin(int instMargin) {
        this.instMargin = instMargin;
    }

    public int getElementId() {
        return elementId;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }

    public int getInstId() {
        return instId;
    }

    public void setInstId(int instId) {
        this.instId = instId;
    }
}
