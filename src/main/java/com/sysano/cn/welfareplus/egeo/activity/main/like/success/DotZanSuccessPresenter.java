/*
 * Makes the contract's Presenter concrete without adding anything to it.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.success;

public class DotZanSuccessPresenter extends DotZanSuccessContract.Presenter {

}
