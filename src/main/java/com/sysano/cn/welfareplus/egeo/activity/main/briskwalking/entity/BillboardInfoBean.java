/*
 * Read-only holder for one ranked user on the brisk-walking billboard: avatar, name, rank and step
 * count, with no setters.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity;

import java.io.Serializable;

/**
 * 健步走榜单中的一位用户
 */
public class BillboardInfoBean implements Serializable {
    /**
     * The explicit serialization id keeps the serialized form matching this class across
     * compatible edits.
     */
    private static final long serialVersionUID = 1L;

    private String face;
    private String name;
    private int rank;
    private String step; // 步数（文本，直接 setText）

    public String getFace() {
        return face;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public String getStep() {
        return step;
    }
}
