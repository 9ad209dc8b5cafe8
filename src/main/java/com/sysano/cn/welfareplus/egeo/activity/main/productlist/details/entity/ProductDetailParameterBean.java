/*
 * One attribute row of a product's detail: its name, its value and an optional unit, as in the
 * colour/red sample. It is Serializable, so it can travel with its parent bean.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import java.io.Serializable;

public class ProductDetailParameterBean implements Serializable{

    /**
     * attValue : 红色
     * attName : 颜色
     * unit : 规格
     */

    private String attValue;
    /**
     * An empty string in the parent's sample, so callers should expect a blank unit.
     */
    private String unit;
    private String attName;

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }
}
