/*
 * Empty Model for the QR code result contract, with no data access of its own.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.qrcode.result;

public class QRCodeResultModel implements QRCodeResultContract.Model{
}
