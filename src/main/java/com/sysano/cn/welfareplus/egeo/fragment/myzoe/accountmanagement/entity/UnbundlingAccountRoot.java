package com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 解绑账号
 */
public class UnbundlingAccountRoot extends JsonBaseBean {
}
