/*
 * Empty Model for the scanner contract that adds nothing beyond BaseModel.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.qrcode;

public class ScannerModel implements ScannerContract.Model{
}
