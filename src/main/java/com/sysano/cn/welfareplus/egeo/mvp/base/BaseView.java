package com.sysano.cn.welfareplus.egeo.mvp.base;

/**
 * 所有 Contract.View 的标记接口
 */
public interface BaseView {
}
