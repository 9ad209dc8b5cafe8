/*
 * Holds the payload of an order-details response: card entries, receiver address, invoice info,
 * order info and goods list, each behind a plain getter and setter. It is Serializable so it can
 * be passed whole between components, provided every bean it refers to is serializable too.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmReceiverInfoBean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsData implements Serializable {

    /**
     * Same bean type that OrderDetailsCardAdapter lists; it is null until set.
     */
    private List<OrderDetailsCardBean> cardList;
    private CommodityConfirmReceiverInfoBean addressInfo;
    private OrderDetailsInvoiceInfoBean invoiceInfo;
    private OrderInfoBean orderInfo;
    /**
     * Same CommodityBean type that OrderDetailsCommodityAdapter takes; the getter hands back the
     * stored reference itself.
     */
    private List<CommodityBean> goodsList;

    public List<OrderDetailsCardBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<OrderDetailsCardBean> cardList) {
        this.cardList = cardList;
    }

    public CommodityConfirmReceiverInfoBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(CommodityConfirmReceiverInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public OrderDetailsInvoiceInfoBean getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(OrderDetailsInvoiceInfoBean invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<CommodityBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CommodityBean> goodsList) {
        this.goodsList = goodsList;
    }
}
