/*
 * Turns each request from the view into a Model call and adapts the reply. Each method hands the
 * Model an anonymous OnPushDataListener typed to the expected entity, and that listener forwards a
 * successful result to the View method of the same name. Six of the eight requests handle failure
 * with only a short toast of the error text. IsPay also calls the View with null, and
 * SwitchingPayMode reports CancelQueueError without a toast. The class keeps no state of its own
 * and relies on mModel and mView from BasePresenter being set before any request method runs.
 */
package com.sysano.cn.welfareplus.egeo.pay;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.pay.entity.AliPaySignatureRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.CashPayCancelRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.WeChatSignatureRoot;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class OrderPayPresenter extends OrderPayContract.Presenter {

    /**
     * Context is declared final so the anonymous listener can use it for the error toast.
     */
    @Override
    public void OrderIsPay(final Context context, String OrderCode) {
        // The type argument OrderIsPayRoot must match the entity class OrderPayModel gives
        // BaseHandler. The Model takes the raw listener type, so a mismatch is not caught at
        // compile time.
        mModel.OrderIsPay(context, OrderCode, new BaseHandler.OnPushDataListener<OrderIsPayRoot>() {
            @Override
            public void onPushDataEvent(OrderIsPayRoot Root) {
                mView.OrderIsPay(Root);
            }

            @Override
            public void onPushError(String err) {
                // The user sees this failure only as a toast, and the View gets no callback for
                // it.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void OrderPayInfo(final Context context, String OrderCode) {
        mModel.OrderPayInfo(context, OrderCode, new BaseHandler.OnPushDataListener<OrderPayInfoRoot>() {
            @Override
            public void onPushDataEvent(OrderPayInfoRoot Root) {
                mView.OrderPayInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void OrderPayRemainingTime(final Context context, String OrderCode) {
        mModel.OrderPayRemainingTime(context, OrderCode, new BaseHandler.OnPushDataListener<OrderPayRemainingTimeRoot>() {
            @Override
            public void onPushDataEvent(OrderPayRemainingTimeRoot Root) {
                mView.OrderPayRemainingTime(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getWeChatSignature(final Context context, String OrderCode) {
        mModel.getWeChatSignature(context, OrderCode, new BaseHandler.OnPushDataListener<WeChatSignatureRoot>() {
            @Override
            public void onPushDataEvent(WeChatSignatureRoot Root) {
                // The signature entity is passed on unchanged, and this class does nothing further
                // with it.
                mView.getWeChatSignature(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getAliPaySignature(final Context context, String OrderCode) {
        mModel.getAliPaySignature(context, OrderCode, new BaseHandler.OnPushDataListener<AliPaySignatureRoot>() {
            @Override
            public void onPushDataEvent(AliPaySignatureRoot Root) {
                mView.getAliPaySignature(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void SwitchingPayMode(final Context context, String OrderCode) {
        mModel.SwitchingPayMode(context, OrderCode, new BaseHandler.OnPushDataListener<SwitchingPayModeRoot>() {
            @Override
            public void onPushDataEvent(SwitchingPayModeRoot Root) {
                mView.SwitchingPayMode(Root);
            }

            @Override
            public void onPushError(String err) {
                // The error text is dropped here, and the View learns only that the switch failed.
                mView.CancelQueueError();
            }
        });
    }

    @Override
    public void IsPay(final Context context, String OrderCode) {
        mModel.IsPay(context, OrderCode, new BaseHandler.OnPushDataListener<OrderIsPayRoot>() {
            @Override
            public void onPushDataEvent(OrderIsPayRoot Root) {
                // The View's IsPay receives both this result and the null sent from onPushError,
                // so it cannot assume Root is set.
                mView.IsPay(Root);
            }

            @Override
            public void onPushError(String err) {
                // IsPay failures show a toast and pass null to the view, which closes its loading
                // dialog.
                ToastUtil.showShortToast(context, err);
                mView.IsPay(null);
            }
        });
    }

    @Override
    public void CashPayCancel(final Context context, String OrderCode) {
        mModel.CashPayCancel(context, OrderCode, new BaseHandler.OnPushDataListener<CashPayCancelRoot>() {
            @Override
            public void onPushDataEvent(CashPayCancelRoot Root) {
                mView.CashPayCancel(Root);
            }

            @Override
            public void onPushError(String err) {
                // A failed cancel produces only a toast. The View's CashPayCancel is not called,
                // so the screen receives no cancel result.
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
