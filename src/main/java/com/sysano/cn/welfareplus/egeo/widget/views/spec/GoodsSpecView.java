/*
 * The outer class has no members of its own and only groups the two spec interfaces below.
 */
package com.sysano.cn.welfareplus.egeo.widget.views.spec;

import java.util.List;

/**
 * 商品规格：规格名 / 规格值的接口，由规格实体实现
 */
public class GoodsSpecView {

    /** 规格名（如 颜色）及其可选值 */
    public interface ISpecName {
        String getName();

        /**
         * The wildcard lets an implementer return a list of its own value type.
         */
        List<? extends ISpecValue> getValues();
    }

    /** 规格值（如 红色），getItem 返回实体本身 */
    public interface ISpecValue {
        String getName();

        Object getItem();
    }
}
