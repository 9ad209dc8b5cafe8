package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 发布闲置商品的返回，只看 code
 */
public class ReleaseRoot extends JsonBaseBean {
}
