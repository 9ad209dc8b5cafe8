package com.sysano.cn.welfareplus.egeo.pay.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 取消支付队列返回
 */
public class SwitchingPayModeRoot extends JsonBaseBean {

}
