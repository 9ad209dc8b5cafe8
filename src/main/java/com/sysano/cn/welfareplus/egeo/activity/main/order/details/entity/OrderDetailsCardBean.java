/*
 * Serializable holder for one card attached to an order, carrying cardNumber and cardThick as
 * plain strings with no validation or formatting.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity;

import java.io.Serializable;

/**
 * 订单中的卡券
 */
public class OrderDetailsCardBean implements Serializable {

    private String cardNumber;//卡号
    private String cardThick;//卡密

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardThick() {
        return cardThick;
    }

    public void setCardThick(String cardThick) {
        this.cardThick = cardThick;
    }
}
