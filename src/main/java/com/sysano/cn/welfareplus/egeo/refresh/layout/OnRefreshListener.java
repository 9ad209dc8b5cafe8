package com.sysano.cn.welfareplus.egeo.refresh.layout;

/**
 * 下拉刷新 / 上拉加载 回调
 */
public interface OnRefreshListener {
    /** 下拉松手后调用 */
    void onRefresh();

    /** 上拉松手后调用（setCanLoad(false) 时不会调用） */
    void onLoadMore();
}
