/*
 * The spec payload of a product: pu lists each purchasable spec combination, and puAttNames lists
 * each attribute with its selectable values. The e-card screen builds its tags from pu.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import java.io.Serializable;
import java.util.List;

public class ProductSpecData  implements Serializable{




    /**
     * Null if the response omits it. The e-card screen passes it straight to its tag layout.
     */
    private List<ProductSpecGroupItemBean> pu;
    private List<ProductSpecPuAttNamesBean> puAttNames;

    public List<ProductSpecGroupItemBean> getPu() {
        return pu;
    }

    public void setPu(List<ProductSpecGroupItemBean> pu) {
        this.pu = pu;
    }

    public List<ProductSpecPuAttNamesBean> getPuAttNames() {
        return puAttNames;
    }

    public void setPuAttNames(List<ProductSpecPuAttNamesBean> puAttNames) {
        this.puAttNames = puAttNames;
    }
}
