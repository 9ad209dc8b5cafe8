/*
 * Payload holding one flag that tells whether a payment password has been set.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity;

import java.io.Serializable;

/**
 * 用于存储是否设置过支付密码
 */
public class IfSetPaymentCodeData implements Serializable{
    private boolean havePpwd;

    public boolean isHavePpwd() {
        return havePpwd;
    }

    public void setHavePpwd(boolean havePpwd) {
        this.havePpwd = havePpwd;
    }
}
