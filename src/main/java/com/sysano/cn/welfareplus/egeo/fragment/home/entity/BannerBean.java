package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import java.io.Serializable;

/**
 * 首页 Banner 的一项：1 进入商品，3 图文
 */
public class BannerBean implements Serializable {
    private int type;  //类型
    private int standardUnitId;  //商品Id
    private String path;  //图文地址
    private String pictureUrl;  //图片

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStandardUnitId() {
        return standardUnitId;
    }

    public void setStandardUnitId(int standardUnitId) {
        this.standardUnitId = standardUnitId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
