/*
 * Concrete QR code result Presenter that adds no behavior of its own.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.qrcode.result;

public class QRCodeResultPresenter extends QRCodeResultContract.Presenter{
}
