/*
 * Connects the screen's requests to the Model's results. Each method forwards its arguments to the
 * inherited mModel together with an anonymous listener typed to the expected root class. On
 * success the listener passes the parsed root unchanged to the matching mView method; on error it
 * shows the message as a short toast. The password payment is the only request whose error also
 * reaches the View, through PayFubiErr. Each context is final because the listeners capture it for
 * the toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.SubmitOrderRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class ConfirmOrderPresenter extends ConfirmOrderContract.Presenter {
    @Override
    public void SubmitOrder(final Context context, int Type,int ReceiveAddressId,String CartItemIds,int PuId,int num,int UseFubi,String Remark,int InvoiceId,int DeliveryMethod,String Phone,String CouponUnitId) {
        // The arguments are passed on in the same order, so any change to the order in the Model
        // signature has to be matched here.
        mModel.SubmitOrder(context, Type,ReceiveAddressId,CartItemIds,PuId,num,UseFubi,Remark,InvoiceId,DeliveryMethod,Phone,CouponUnitId,new BaseHandler.OnPushDataListener<SubmitOrderRoot>() {
            @Override
            public void onPushDataEvent(SubmitOrderRoot Root) {
                mView.SubmitOrder(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void OrderPayInfo(final Context context, String OrderCode) {
        // Same pattern as the other requests: success goes to mView.OrderPayInfo, and an error
        // only shows a toast.
        mModel.OrderPayInfo(context, OrderCode,new BaseHandler.OnPushDataListener<OrderPayInfoRoot>() {
            @Override
            public void onPushDataEvent(OrderPayInfoRoot Root) {
                mView.OrderPayInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void IfSetPaymentCode(final Context context) {
        // The Model adds the device id itself, so only the context is needed here.
        mModel.IfSetPaymentCode(context,new BaseHandler.OnPushDataListener<IfSetPaymentCodeRoot>() {
            @Override
            public void onPushDataEvent(IfSetPaymentCodeRoot Root) {
                mView.IfSetPaymentCode(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void ConfirmOrderPassWrodPay(final Context context, String PaymentPassword, String OrderCode) {
        mModel.ConfirmOrderPassWrodPay(context, PaymentPassword, OrderCode,new BaseHandler.OnPushDataListener<ConfirmOrderPassWrodPayRoot>() {
            @Override
            public void onPushDataEvent(ConfirmOrderPassWrodPayRoot Root) {
                mView.ConfirmOrderPassWrodPay(Root);
            }

            @Override
            public void onPushError(String err) {
                // PayFubiErr runs before the toast so the View can react to the failed payment;
                // errors from the other requests never reach the View.
                mView.PayFubiErr();
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void OrderPayRemainingTime(final Context context, String OrderCode) {
        mModel.OrderPayRemainingTime(context, OrderCode,new BaseHandler.OnPushDataListener<OrderPayRemainingTimeRoot>() {
            @Override
            public void onPushDataEvent(OrderPayRemainingTimeRoot Root) {
                mView.OrderPayRemainingTime(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }
}
