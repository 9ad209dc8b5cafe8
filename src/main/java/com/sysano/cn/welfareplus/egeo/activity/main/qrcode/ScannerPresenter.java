/*
 * Concrete scanner Presenter that adds no behavior to the contract's abstract Presenter.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.qrcode;

public class ScannerPresenter extends ScannerContract.Presenter{
}
