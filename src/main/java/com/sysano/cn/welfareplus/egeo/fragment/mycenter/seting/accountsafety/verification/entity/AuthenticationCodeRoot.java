package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 手机验证身份返回，只看 code
 */
public class AuthenticationCodeRoot extends JsonBaseBean {
}
