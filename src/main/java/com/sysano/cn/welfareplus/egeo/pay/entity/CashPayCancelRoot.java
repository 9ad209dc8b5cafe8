/*
 * Declares no fields of its own, so it holds only what JsonBaseBean defines.
 */
package com.sysano.cn.welfareplus.egeo.pay.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

public class CashPayCancelRoot extends JsonBaseBean {
}
