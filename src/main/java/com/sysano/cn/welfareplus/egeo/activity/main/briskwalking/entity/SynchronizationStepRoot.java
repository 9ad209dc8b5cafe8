package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 同步步数返回
 */
public class SynchronizationStepRoot extends JsonBaseBean {
}
