package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 福币支付返回（171：支付密码错误）
 */
public class ConfirmOrderPassWrodPayRoot extends JsonBaseBean {

}
