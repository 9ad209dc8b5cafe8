/*
 * Builds the form parameters for each order-confirmation request and passes them to a new
 * BaseHandler, along with a request code from ApiInfo, the entity class for the reply and a
 * message string. Every method takes the same three steps: build the list, attach the caller's
 * listener, then call Start. Nothing is kept between calls, and each request gets its own handler.
 * Only SubmitOrder branches, choosing its fields by order Type.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.SubmitOrderRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConfirmOrderModel implements ConfirmOrderContract.Model {
    @Override
    public void SubmitOrder(Context context, int Type,int ReceiveAddressId,String CartItemIds,int PuId,int num,int UseFubi,String Remark,int InvoiceId,int DeliveryMethod,String phone,String CouponUnitId, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // receiveAddressId is sent for every Type, ahead of the Type-specific fields.
        params.add(new BasicNameValuePair("receiveAddressId", String.valueOf(ReceiveAddressId)));
        // Type 1 sends type=1 with the cart item ids. Types 2, 3 and 4 all send type=0 with puId
        // and num. Any other Type matches no case, so no type field is sent and only the address
        // and the common fields below go out.
        switch (Type){
            case 1://购物车下单
                params.add(new BasicNameValuePair("type", String.valueOf(1)));
                params.add(new BasicNameValuePair("cartItemIds", CartItemIds));
                // The coupon is optional here. With a null CouponUnitId neither coupon field is
                // sent; otherwise couponType is 0.
                if(CouponUnitId != null){
                    params.add(new BasicNameValuePair("couponType", String.valueOf(0)));
                    params.add(new BasicNameValuePair("couponUnitId", CouponUnitId));
                }
                break;

            case 2://马上购买下单
                params.add(new BasicNameValuePair("type", String.valueOf(0)));
                params.add(new BasicNameValuePair("puId", String.valueOf(PuId)));
                params.add(new BasicNameValuePair("num", String.valueOf(num)));
                if(CouponUnitId != null){
                    params.add(new BasicNameValuePair("couponType", String.valueOf(0)));
                    params.add(new BasicNameValuePair("couponUnitId", CouponUnitId));
                }
                break;

            case 3://马上购买(话费下单)
                params.add(new BasicNameValuePair("type", String.valueOf(0)));
                params.add(new BasicNameValuePair("puId", String.valueOf(PuId)));
                params.add(new BasicNameValuePair("num", String.valueOf(num)));
                // Sends the phone and never a coupon, even when CouponUnitId is non-null.
                params.add(new BasicNameValuePair("phone", phone));
                break;

            case 4://打折券下单
                params.add(new BasicNameValuePair("type", String.valueOf(0)));
                params.add(new BasicNameValuePair("puId", String.valueOf(PuId)));
                params.add(new BasicNameValuePair("num", String.valueOf(num)));
                // couponType is 1 here, and couponUnitId is added without the null check that
                // Types 1 and 2 use.
                params.add(new BasicNameValuePair("couponType", String.valueOf(1)));
                params.add(new BasicNameValuePair("couponUnitId", CouponUnitId));
                break;
        }
        // These four fields are added for every Type. For example, Type 2 with puId 5, num 2 and a
        // coupon sends receiveAddressId, type=0, puId=5, num=2, couponType=0, couponUnitId,
        // useFubi, remark, invoiceId and deliveryMethod, in that order.
        params.add(new BasicNameValuePair("useFubi", String.valueOf(UseFubi)));
        params.add(new BasicNameValuePair("remark", Remark));
        params.add(new BasicNameValuePair("invoiceId", String.valueOf(InvoiceId)));
        params.add(new BasicNameValuePair("deliveryMethod", String.valueOf(DeliveryMethod)));
        // The reply is parsed as SubmitOrderRoot, and the last argument is this request's own
        // message text.
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_SubmitOrder, params, SubmitOrderRoot.class, "提交中 ...");
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }

    @Override
    public void OrderPayInfo(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_OrderPayInfo, params, OrderPayInfoRoot.class, "处理中 ...");
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }

    @Override
    public void IfSetPaymentCode(Context context, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The device id from MyApplication is the only parameter; no order code is sent.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_IfSetPaymentCode, params, IfSetPaymentCodeRoot.class, "处理中 ...");
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }

    @Override
    public void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The caller passes the MD5 of the six digits; it goes in the form parameters as given.
        params.add(new BasicNameValuePair("paymentPassword", PaymentPassword));
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        // The reply class ConfirmOrderPassWrodPayRoot is the one the presenter forwards to the
        // View on success.
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_ConfirmOrderPassWrodPay, params, ConfirmOrderPassWrodPayRoot.class, "支付中 ...");
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }

    @Override
    public void OrderPayRemainingTime(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // Sends the same single orderCode parameter as OrderPayInfo, but with a different request
        // code and reply class.
        params.add(new BasicNameValuePair("orderCode", OrderCode));
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_OrderPayRemainingTime, params, OrderPayRemainingTimeRoot.class, "处理中 ...");
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }
}
