package com.sysano.cn.welfareplus.egeo.activity.main.order.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 删除订单返回
 */
public class DeleteOrderRoot extends JsonBaseBean {

}
