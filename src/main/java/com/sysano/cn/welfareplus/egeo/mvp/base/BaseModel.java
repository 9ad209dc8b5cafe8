package com.sysano.cn.welfareplus.egeo.mvp.base;

/**
 * 所有 Contract.Model 的标记接口
 */
public interface BaseModel {
}
