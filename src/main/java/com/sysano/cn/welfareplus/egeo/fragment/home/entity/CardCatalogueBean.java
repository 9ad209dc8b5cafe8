/*
 * Holds one category of the card catalogue: an int category id, its display name and the list of
 * CardCatalogueItemBean entries under it. Each field is read and written through plain getters and
 * setters. The class is Serializable, so its item list can only be serialized if its elements are
 * too, which CardCatalogueItemBean is.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import java.io.Serializable;
import java.util.List;

public class CardCatalogueBean implements Serializable{
    /**
     * cardStampsAdministrationList : []
     * leadingEndCategoryId : 0
     * leadingEndCategoryName : string
     */

    private int leadingEndCategoryId;
    private String leadingEndCategoryName;
    /**
     * Stays null until a setter or a deserializer fills it, so callers should check it before
     * iterating.
     */
    private List<CardCatalogueItemBean> cardStampsAdministrationList;

    public List<CardCatalogueItemBean> getCardStampsAdministrationList() {
        return cardStampsAdministrationList;
    }

    public void setCardStampsAdministrationList(List<CardCatalogueItemBean> cardStampsAdministrationList) {
        this.cardStampsAdministrationList = cardStampsAdministrationList;
    }

    public int getLeadingEndCategoryId() {
        return leadingEndCategoryId;
    }

    public void setLeadingEndCategoryId(int leadingEndCategoryId) {
        this.leadingEndCategoryId = leadingEndCategoryId;
    }

    public String getLeadingEndCategoryName() {
        return leadingEndCategoryName;
    }

    public void setLeadingEndCategoryName(String leadingEndCategoryName) {
        this.leadingEndCategoryName = leadingEndCategoryName;
    }
}
