/*
 * Concrete presenter that keeps the contract's empty onStart and adds nothing.
 */
package com.sysano.cn.welfareplus.egeo.pay.result;

public class PayResultPresenter extends PayResultContract.Presenter {

}
