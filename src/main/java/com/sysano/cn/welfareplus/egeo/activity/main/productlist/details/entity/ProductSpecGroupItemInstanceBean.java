/*
 * One attribute name/value pair that makes up a spec combination. It carries the numeric name id
 * and value id, such as 37 and 49 in the sample, along with the value text shown to users.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import java.io.Serializable;

public class ProductSpecGroupItemInstanceBean implements Serializable{

    /**
     * attNameId : 37
     * attValueId : 49
     * attValue : 红色
     */

    private String attValue;
    /**
     * The ids match the pair encoded in the parent's specGroup string, 37:49 in the sample.
     */
    private int    attNameId;
    private int    attValueId;

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }

    public int getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(int attNameId) {
        this.attNameId = attNameId;
    }

    public int getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(int attValueId) {
        this.attValueId = attValueId;
    }
}
