package com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity;

import java.io.Serializable;

/**
 * 子发票
 */
public class ChildInvoiceBean implements Serializable {

}
