package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 设置/修改支付密码返回，只看 code
 */
public class PaymentCodeRoot extends JsonBaseBean {
}
