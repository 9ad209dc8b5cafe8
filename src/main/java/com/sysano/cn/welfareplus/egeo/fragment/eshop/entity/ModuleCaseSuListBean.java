/*
 * Serializable goods list group: a title, a more flag, an integer display type, an optional
 * banner, a goods list and an integer list id.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop.entity;

import java.io.Serializable;
import java.util.List;

public class ModuleCaseSuListBean implements Serializable{
    private String titleName; //商品列表名称

    /**
     * Its accessor is isMoreFlag rather than getMoreFlag, following the JavaBeans convention for
     * boolean properties.
     */
    private boolean moreFlag; //更多标志
    //显示效果
    private int showType;

    /**
     * A single banner for this group, separate from the banner list in ModuleCaseInstBean; null
     * until set.
     */
    private ModuleCaseBannerBean banner;
    private List<ModuleCaseSuGoodsBean>goodsList;


    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<ModuleCaseSuGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ModuleCaseSuGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public ModuleCaseBannerBean getBanner() {
        return banner;
    }

    public void setBanner(ModuleCaseBannerBean banner) {
        this.banner = banner;
    }

    public boolean isMoreFlag() {
        return moreFlag;
    }

    public void setMoreFlag(boolean moreFlag) {
        this.moreFlag = moreFlag;
    }

    //商品列表标识
    private int sucId;

    /**
     * sucId is declared after the other accessors but is an ordinary field; as an int it reads 0
     * until set.
     */
    public int getSucId() {
        return sucId;
    }

    public void setSucId(int sucId) {
        this.sucId = sucId;
    }
}
