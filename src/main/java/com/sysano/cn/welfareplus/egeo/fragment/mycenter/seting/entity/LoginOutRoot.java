package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 退出登录
 */
public class LoginOutRoot extends JsonBaseBean {
}
