package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 购物车商品数量加减的Root（只读code）
 */
public class ShoppingTrolleyNubOperationRoot extends JsonBaseBean {

}
