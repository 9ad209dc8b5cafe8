/*
 * Implements the order details Model. Each method builds a name/value parameter list and creates a
 * new BaseHandler with an ApiInfo code, the response class to parse into, and, for all but one, a
 * loading text. It then attaches the caller's listener and calls Start. The Model keeps no fields,
 * so calls are independent of each other. Most requests send only the order identifier under
 * "orderCode". IfSetPaymentCode sends the device id instead, and the password payment sends the
 * password as well as the order code.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity.OrderDetailsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.CancelOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.ConfirmTheGoodsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.DeleteOrderRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderDetailsModel implements OrderDetailsContract.Model {
    /**
     * Sends the order number as "orderCode" and asks for the reply to be parsed into
     * OrderDetailsRoot, with "加载中 ..." as the loading text. The listener is attached before Start,
     * an order that every method here keeps.
     */
    @Override
    public void getOrderDetails(Context context, String OrderSn, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_OrderDetails, params, OrderDetailsRoot.class, "加载中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * Same single "orderCode" parameter, but with the delete API code, DeleteOrderRoot as the
     * response type and "删除中 ..." as the loading text.
     */
    @Override
    public void DeleteOrder(Context context, String OrderSn, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_DeleteOrder, params, DeleteOrderRoot.class, "删除中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * Cancel request: "orderCode" only, parsed into CancelOrderRoot, with "取消中 ..." shown.
     */
    @Override
    public void CancelOrder(Context context, String OrderSn, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_CancelOrder, params, CancelOrderRoot.class, "取消中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * Confirm-receipt request: "orderCode" only, parsed into ConfirmTheGoodsRoot, with "处理中 ...".
     */
    @Override
    public void ConfirmTheGoods(Context context, String OrderSn, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_ConfirmTheGoods, params, ConfirmTheGoodsRoot.class, "处理中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * The contract names this parameter OrderCode but here it is OrderSn. Either way it is sent as
     * "orderCode", and the reply is parsed into OrderIsPayRoot from the pay package.
     */
    @Override
    public void OrderStatusInfo(Context context, String OrderSn, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_OrderIsPay, params, OrderIsPayRoot.class, "加载中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * Payment-info query: "orderCode" only, parsed into OrderPayInfoRoot.
     */
    @Override
    public void QueryOrderPayInfo(Context context, String OrderSn, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_OrderPayInfo, params, OrderPayInfoRoot.class, "处理中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * The only request with no order parameter. It identifies the caller by the device id from
     * MyApplication, sent as "deviceId".
     */
    @Override
    public void IfSetPaymentCode(Context context, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // MyApplication.getDeviceID is read on every call, not cached in this Model.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_IfSetPaymentCode, params, IfSetPaymentCodeRoot.class, "处理中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * Sends two parameters in order, "paymentPassword" and then "orderCode". The reply is parsed
     * into ConfirmOrderPassWrodPayRoot, with "支付中 ..." as the loading text.
     */
    @Override
    public void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("paymentPassword", PaymentPassword));
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_ConfirmOrderPassWrodPay, params, ConfirmOrderPassWrodPayRoot.class, "支付中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }

    /**
     * Remaining-pay-time request: "orderCode" only, parsed into OrderPayRemainingTimeRoot.
     */
    @Override
    public void OrderPayRemainingTime(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_OrderPayRemainingTime, params, OrderPayRemainingTimeRoot.class, "处理中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void SwitchingPayMode(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        // Unlike every other method here, this uses the BaseHandler constructor without a
        // loading-text argument.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_SwitchingPayMode, params, SwitchingPayModeRoot.class);
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}
