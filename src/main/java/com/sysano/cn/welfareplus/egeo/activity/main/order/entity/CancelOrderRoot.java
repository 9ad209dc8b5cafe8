package com.sysano.cn.welfareplus.egeo.activity.main.order.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 取消订单返回
 */
public class CancelOrderRoot extends JsonBaseBean {

}
