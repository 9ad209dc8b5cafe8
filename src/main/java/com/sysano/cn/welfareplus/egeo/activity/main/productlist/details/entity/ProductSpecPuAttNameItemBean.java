/*
 * One selectable value of a spec attribute, with its stock, its id, a status code and a grey-out
 * flag. It plugs into GoodsSpecView as an ISpecValue: the view gets the display name from attValue
 * and the item from the bean itself. toString also returns attValue, so any code that prints the
 * bean shows the value text.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import com.sysano.cn.welfareplus.egeo.widget.views.spec.GoodsSpecView;

import java.io.Serializable;

public class ProductSpecPuAttNameItemBean implements Serializable, GoodsSpecView.ISpecValue {
    @Override
    public String getName() {
        // The label shown for this value. It is null if attValue was never set.
        return attValue;
    }

    @Override
    public ProductSpecPuAttNameItemBean getItem() {
        // Returns the same instance, so any change the view makes through the item, such as the
        // grey-out flag, changes this bean.
        return this;
    }

    /**
     * attValue : 颜色
     * realStockNum : 2
     * attValueId : 37
     * status : 2
     */

    private String attValue;
    private int    realStockNum;
    private int    attValueId;
    private int    status;

    // 灰化标签
    private boolean putTheAsh = false;

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }

    public int getRealStockNum() {
        return realStockNum;
    }

    public void setRealStockNum(int realStockNum) {
        this.realStockNum = realStockNum;
    }

    public int getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(int attValueId) {
        this.attValueId = attValueId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPutTheAsh() {
        return putTheAsh;
    }

    public void setPutTheAsh(boolean putTheAsh) {
        this.putTheAsh = putTheAsh;
    }

    @Override
    public String toString() {
        return attValue;
    }
}
