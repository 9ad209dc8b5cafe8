/*
 * Serializable holder for the shopping cart's ShoppingTrolleyBean list, with no paging fields; the
 * list is not null-checked.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车列表数据
 */
public class ShoppingTrolleyListData implements Serializable {
    private List<ShoppingTrolleyBean> list;

    public List<ShoppingTrolleyBean> getList() {
        return list;
    }

    public void setList(List<ShoppingTrolleyBean> list) {
        this.list = list;
    }

}
