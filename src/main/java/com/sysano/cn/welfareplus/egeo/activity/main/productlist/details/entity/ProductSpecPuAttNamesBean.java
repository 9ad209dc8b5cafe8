/*
 * One spec attribute, such as colour, together with its list of selectable values. It plugs into
 * GoodsSpecView as an ISpecName. getName and toString return attName, and getValues returns the
 * same list object as getAttValue.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import com.sysano.cn.welfareplus.egeo.widget.views.spec.GoodsSpecView;

import java.io.Serializable;
import java.util.List;

public class ProductSpecPuAttNamesBean implements Serializable, GoodsSpecView.ISpecName {

    /**
     * attName : 颜色
     * attNameId : 37
     * attValue : [{"attValue":"颜色","realStockNum":2,"attValueId":49,"status":2}]
     */

    private String                           attName;
    private int                              attNameId;
    /**
     * Despite its singular name, this holds every value of the attribute, and each entry is also
     * an ISpecValue.
     */
    private List<ProductSpecPuAttNameItemBean> attValue;

    public int getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(int attNameId) {
        this.attNameId = attNameId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public List<ProductSpecPuAttNameItemBean> getAttValue() {
        return attValue;
    }

    public void setAttValue(List<ProductSpecPuAttNameItemBean> attValue) {
        this.attValue = attValue;
    }

    @Override
    public String getName() {
        return attName;
    }

    @Override
    public List<ProductSpecPuAttNameItemBean> getValues() {
        // The list is shared, not copied, and is null when the response omits it.
        return attValue;
    }

    @Override
    public String toString() {
        return attName;
    }
}
