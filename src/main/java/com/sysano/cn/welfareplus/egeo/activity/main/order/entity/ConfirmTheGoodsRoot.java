package com.sysano.cn.welfareplus.egeo.activity.main.order.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 确认收货返回
 */
public class ConfirmTheGoodsRoot extends JsonBaseBean {

}
