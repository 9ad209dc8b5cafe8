/*
 * Serializable element entry of a module case: an instance id, an integer element type and one
 * ModuleCaseInstBean holding the element's content.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;

/**
 * 功能描述:  根据elementType来确定inst是哪一种Bean
 */
public class ModuleCaseBean implements Serializable{
    private int instId;
    /**
     * Nothing in this class ties inst to elementType, so readers must check elementType themselves
     * before picking a field of inst.
     */
    private ModuleCaseInstBean inst;
    private int elementType;  //元素类型

    public int getInstId() {
        return instId;
    }

    public void setInstId(int instId) {
        this.instId = instId;
    }

    public ModuleCaseInstBean getInst() {
        return inst;
    }

    public void setInst(ModuleCaseInstBean inst) {
        this.inst = inst;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }
}
