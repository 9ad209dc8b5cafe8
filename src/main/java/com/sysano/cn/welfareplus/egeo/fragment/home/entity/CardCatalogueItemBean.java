/*
 * Describes one catalogue entry as a flat Serializable record: a name, a picture URL, its own id,
 * a sort value, an int show flag, a unit id and the id of the category it belongs to. Each getter
 * and setter only reads or assigns its field, with no checks or defaults.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import java.io.Serializable;

public class CardCatalogueItemBean implements Serializable {
    /**
     * Only stored here; any ordering by this value is left to the code that reads it.
     */
    private int sortValue;
    private String cardStampsAdministrationName;
    private String pictureUrl;
    private int cardStampsAdministrationId;
    /**
     * Kept as an int rather than a boolean, so readers compare it to numbers; when it is never set
     * it stays 0.
     */
    private int isShow;
    private int standardUnitId;
    /**
     * Has the same name and type as the category id in CardCatalogueBean, so an item can be
     * matched to its category by comparing the two.
     */
    private int leadingEndCategoryId;

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public String getCardStampsAdministrationName() {
        return cardStampsAdministrationName;
    }

    public void setCardStampsAdministrationName(String cardStampsAdministrationName) {
        this.cardStampsAdministrationName = cardStampsAdministrationName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getCardStampsAdministrationId() {
        return cardStampsAdministrationId;
    }

    public void setCardStampsAdministrationId(int cardStampsAdministrationId) {
        this.cardStampsAdministrationId = cardStampsAdministrationId;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getStandardUnitId() {
        return standardUnitId;
    }

    public void setStandardUnitId(int standardUnitId) {
        this.standardUnitId = standardUnitId;
    }

    public int getLeadingEndCategoryId() {
        return leadingEndCategoryId;
    }

    public void setLeadingEndCategoryId(int leadingEndCategoryId) {
        this.leadingEndCategoryId = leadingEndCategoryId;
    }
}
