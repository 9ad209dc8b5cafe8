/*
 * Declares a single no-argument callback, onStep, through which implementers are signalled without
 * any data.
 */
package com.sysano.cn.welfareplus.egeo.pedometer;

public interface StepListener {
	public void onStep();

}
