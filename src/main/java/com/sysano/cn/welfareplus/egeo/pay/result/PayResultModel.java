/*
 * Empty Model for the pay result screen; the contract requires no methods.
 */
package com.sysano.cn.welfareplus.egeo.pay.result;

public class PayResultModel implements PayResultContract.Model {

}
