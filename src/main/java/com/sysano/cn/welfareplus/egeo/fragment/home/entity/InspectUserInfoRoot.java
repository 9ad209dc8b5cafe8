package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 健步走前的个人信息校验；只看 code
 */
public class InspectUserInfoRoot extends JsonBaseBean {
}
