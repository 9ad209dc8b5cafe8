package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 新增地址返回
 */
public class NewlyIncreasedAddressRoot extends JsonBaseBean {

}
