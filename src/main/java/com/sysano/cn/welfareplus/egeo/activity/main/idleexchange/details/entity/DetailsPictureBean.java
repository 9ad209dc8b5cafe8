/*
 * Serializable picture entry: an image URL plus its width and height in pixels, all settable
 * without checks.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity;

import java.io.Serializable;

/**
 * 商品图片及其像素尺寸
 */
public class DetailsPictureBean implements Serializable {
    private String url;
    /**
     * Int fields default to 0 when absent, so guard against zero before dividing for an aspect
     * ratio.
     */
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
