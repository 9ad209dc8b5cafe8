/*
 * Receives the day's step total each time StepService saves a new value.
 */
package com.sysano.cn.welfareplus.egeo.step;

/**
 * 步数变化回调（在主线程调用）
 */
public interface UpdateUiCallBack {
    void updateUi(int stepCount);
}
