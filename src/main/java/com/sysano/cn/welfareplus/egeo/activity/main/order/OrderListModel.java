/*
 * Turns each order operation into a network request. Every method builds a list of form name-value
 * pairs, creates a BaseHandler typed with the response class, registers the presenter's listener
 * and starts the handler. Each method pairs one ApiInfo code with one response class. No method
 * returns a value or keeps a field, so the listener is the caller's only route to the outcome.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.CancelOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.ConfirmTheGoodsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.DeleteOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.OrderListRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Has no fields, and each call creates its own BaseHandler, so calls share no state within this
 * class.
 */
public class OrderListModel implements OrderListContract.Model {


    @Override
    public void getOrderAllList(Context context, int OrderStatus, int PageNo, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // orderStatus and pageNo are sent as decimal strings exactly as passed, with no range
        // check, so a page of 0 or a negative status reaches the server unchanged.
        params.add(new BasicNameValuePair("orderStatus", String.valueOf(OrderStatus)));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(PageNo)));
        // The page size is fixed at 10 here and appears in no contract signature. For example,
        // pageNo 2 is always sent together with pageSize 10, and changing this value changes
        // paging for every caller.
        params.add(new BasicNameValuePair("pageSize", String.valueOf(10)));
        // The generic type and the class argument must name the same class, because after erasure
        // the class object is the only type information BaseHandler receives. The text argument
        // means "Loading ...".
        BaseHandler<OrderListRoot> handler = new BaseHandler<>(context, ApiInfo.Code_OrderAllList, params, OrderListRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void DeleteOrder(Context context, String OrderSn, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The argument is named OrderSn but is sent under the key orderCode, the same key the
        // other methods use for order codes.
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler<DeleteOrderRoot> handler = new BaseHandler<>(context, ApiInfo.Code_DeleteOrder, params, DeleteOrderRoot.class, "删除中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void CancelOrder(Context context, String OrderSn, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler<CancelOrderRoot> handler = new BaseHandler<>(context, ApiInfo.Code_CancelOrder, params, CancelOrderRoot.class, "取消中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void ConfirmTheGoods(Context context, String OrderSn, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler<ConfirmTheGoodsRoot> handler = new BaseHandler<>(context, ApiInfo.Code_ConfirmTheGoods, params, ConfirmTheGoodsRoot.class, "处理中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    /**
     * This parameter is named OrderSn here but OrderCode in the contract. It is sent under
     * orderCode, and the reply type OrderIsPayRoot comes from the pay package.
     */
    @Override
    public void OrderStatusInfo(Context context, String OrderSn, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler<OrderIsPayRoot> handler = new BaseHandler<>(context, ApiInfo.Code_OrderIsPay, params, OrderIsPayRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void QueryOrderPayInfo(Context context, String OrderSn, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderSn));
        BaseHandler<OrderPayInfoRoot> handler = new BaseHandler<>(context, ApiInfo.Code_OrderPayInfo, params, OrderPayInfoRoot.class, "处理中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void IfSetPaymentCode(Context context, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The device identifier comes from MyApplication rather than the caller, which is why this
        // request takes only a context and a listener.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<IfSetPaymentCodeRoot> handler = new BaseHandler<>(context, ApiInfo.Code_IfSetPaymentCode, params, IfSetPaymentCodeRoot.class, "处理中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The password is added before the order code and is passed to BaseHandler unaltered by
        // this method.
        params.add(new BasicNameValuePair("paymentPassword", PaymentPassword));
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        BaseHandler<ConfirmOrderPassWrodPayRoot> handler = new BaseHandler<>(context, ApiInfo.Code_ConfirmOrderPassWrodPay, params, ConfirmOrderPassWrodPayRoot.class, "支付中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void OrderPayRemainingTime(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        BaseHandler<OrderPayRemainingTimeRoot> handler = new BaseHandler<>(context, ApiInfo.Code_OrderPayRemainingTime, params, OrderPayRemainingTimeRoot.class, "处理中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void SwitchingPayMode(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        // This is the only request here that uses the BaseHandler constructor without a text
        // argument.
        BaseHandler<SwitchingPayModeRoot> handler = new BaseHandler<>(context, ApiInfo.Code_SwitchingPayMode, params, SwitchingPayModeRoot.class);
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

}
