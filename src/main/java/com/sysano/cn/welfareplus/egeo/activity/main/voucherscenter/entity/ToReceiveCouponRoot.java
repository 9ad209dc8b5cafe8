/*
 * Response bean with no fields of its own; everything it parses comes from JsonBaseBean.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class ToReceiveCouponRoot extends JsonBaseBean {
}
