/*
 * Sends each order-payment request through a new BaseHandler. The handler is built from an API
 * code, the parameter list, the entity class the reply is parsed into and, for some calls, a text
 * argument. Every method follows the same order: build a list holding the single pair orderCode,
 * construct the handler, attach the caller's listener, then call Start. The status, pay-info,
 * remaining-time and both signature calls pass a text. SwitchingPayMode, IsPay and CashPayCancel
 * use the shorter constructor, which the IsPay note describes as having no loading message.
 */
package com.sysano.cn.welfareplus.egeo.pay;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.pay.entity.AliPaySignatureRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.CashPayCancelRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.WeChatSignatureRoot;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderPayModel implements OrderPayContract.Model{

    @Override
    public void OrderIsPay(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        // The request key is the lowercase orderCode even though the Java parameter is named
        // OrderCode. A null code is added as it is, with no check here.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        // The entity class given here decides what type reaches the listener. It has to match the
        // listener type the presenter creates, because the raw listener parameter lets a mismatch
        // compile.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_OrderIsPay, params, OrderIsPayRoot.class,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        // Start runs last, after the listener is attached. Each call creates a fresh handler, and
        // nothing is reused between requests.
        handler.Start();
    }

    @Override
    public void OrderPayInfo(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_OrderPayInfo, params, OrderPayInfoRoot.class,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void OrderPayRemainingTime(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        // The reply is parsed into OrderPayRemainingTimeRoot from the order confirm entity
        // package, like OrderPayInfo above, rather than from the pay entity package.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_OrderPayRemainingTime, params, OrderPayRemainingTimeRoot.class,"加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getWeChatSignature(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        // The two signature requests pass their own loading text rather than the one used by the
        // status queries.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_WeChatSignature, params, WeChatSignatureRoot.class,"支付中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getAliPaySignature(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_AliPaySignature, params, AliPaySignatureRoot.class,"支付中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void SwitchingPayMode(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        // No text argument here, unlike the calls above. The presenter sends a failure of this
        // request to CancelQueueError rather than to a toast.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_SwitchingPayMode, params, SwitchingPayModeRoot.class);
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void IsPay(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        // Same request as OrderIsPay, but without a loading message
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_OrderIsPay, params, OrderIsPayRoot.class);
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void CashPayCancel(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        // Uses the four-argument constructor like IsPay and SwitchingPayMode, so no loading text
        // is passed.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_CashPayCancel, params, CashPayCancelRoot.class);
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}
