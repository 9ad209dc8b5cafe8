/*
 * Implements the contract's Model without adding any members.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.success;

public class DotZanSuccessModel implements DotZanSuccessContract.Model {
}
