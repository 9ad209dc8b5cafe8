/*
 * Implements the order details Presenter. Each method forwards its arguments to the same-named
 * Model method along with an anonymous listener typed to that request's response class. On success
 * the listener passes the root object unchanged to the same-named View method. On failure most
 * listeners only show a short toast of the error text and do not notify the View.
 * ConfirmOrderPassWrodPay also calls PayFubiErr before the toast, and SwitchingPayMode calls
 * CancelQueueError and shows no toast. mModel and mView are inherited from BasePresenter and are
 * dereferenced on every call and callback, so both must be set first.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.entity.OrderDetailsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.CancelOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.ConfirmTheGoodsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.DeleteOrderRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class OrderDetailsPresenter extends OrderDetailsContract.Presenter {
    /**
     * The context is final so the anonymous listener can use it later to show the error toast.
     */
    @Override
    public void getOrderDetails(final Context context, String OrderSn) {
        mModel.getOrderDetails(context, OrderSn, new BaseHandler.OnPushDataListener<OrderDetailsRoot>() {
            @Override
            public void onPushDataEvent(OrderDetailsRoot Root) {
                // The Presenter does no checks on the response. Whatever the handler delivers goes
                // straight to the View.
                mView.getOrderDetails(Root);
            }

            @Override
            public void onPushError(String err) {
                // On failure only a toast is shown. The View gets no callback, so it cannot react
                // to a failed details load.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * Delete follows the same pattern: success goes to mView.DeleteOrder, failure is a toast only.
     */
    @Override
    public void DeleteOrder(final Context context, String OrderSn) {
        mModel.DeleteOrder(context, OrderSn, new BaseHandler.OnPushDataListener<DeleteOrderRoot>() {
            @Override
            public void onPushDataEvent(DeleteOrderRoot Root) {
                mView.DeleteOrder(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * Cancel: success goes to mView.CancelOrder, failure is a toast only.
     */
    @Override
    public void CancelOrder(final Context context, String OrderSn) {
        mModel.CancelOrder(context, OrderSn, new BaseHandler.OnPushDataListener<CancelOrderRoot>() {
            @Override
            public void onPushDataEvent(CancelOrderRoot Root) {
                mView.CancelOrder(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * Confirm receipt: success goes to mView.ConfirmTheGoods, failure is a toast only.
     */
    @Override
    public void ConfirmTheGoods(final Context context, String OrderSn) {
        mModel.ConfirmTheGoods(context, OrderSn, new BaseHandler.OnPushDataListener<ConfirmTheGoodsRoot>() {
            @Override
            public void onPushDataEvent(ConfirmTheGoodsRoot Root) {
                mView.ConfirmTheGoods(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * Paid-status check. The order code goes to the Model's OrderStatusInfo, and OrderIsPayRoot
     * comes back to the View.
     */
    @Override
    public void OrderStatusInfo(final Context context, String OrderCode) {
        mModel.OrderStatusInfo(context, OrderCode, new BaseHandler.OnPushDataListener<OrderIsPayRoot>() {
            @Override
            public void onPushDataEvent(OrderIsPayRoot Root) {
                mView.OrderStatusInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * Pay-info query: success goes to mView.QueryOrderPayInfo, failure is a toast only.
     */
    @Override
    public void QueryOrderPayInfo(final Context context, String OrderSn) {
        mModel.QueryOrderPayInfo(context, OrderSn, new BaseHandler.OnPushDataListener<OrderPayInfoRoot>() {
            @Override
            public void onPushDataEvent(OrderPayInfoRoot Root) {
                mView.QueryOrderPayInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * Takes only a context, because the Model identifies the device itself rather than an order.
     */
    @Override
    public void IfSetPaymentCode(final Context context) {
        mModel.IfSetPaymentCode(context, new BaseHandler.OnPushDataListener<IfSetPaymentCodeRoot>() {
            @Override
            public void onPushDataEvent(IfSetPaymentCodeRoot Root) {
                mView.IfSetPaymentCode(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * Password and order code are passed to the Model in that order, matching the parameter order
     * it sends.
     */
    @Override
    public void ConfirmOrderPassWrodPay(final Context context, String PaymentPassword, String OrderCode) {
        mModel.ConfirmOrderPassWrodPay(context, PaymentPassword, OrderCode, new BaseHandler.OnPushDataListener<ConfirmOrderPassWrodPayRoot>() {
            @Override
            public void onPushDataEvent(ConfirmOrderPassWrodPayRoot Root) {
                mView.ConfirmOrderPassWrodPay(Root);
            }

            @Override
            public void onPushError(String err) {
                // This is the only toast path that also tells the View. PayFubiErr runs first,
                // then the error text is shown.
                mView.PayFubiErr();
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    /**
     * Remaining-time query: success goes to mView.OrderPayRemainingTime, failure is a toast only.
     */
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

    /**
     * The context is not final here because the listener never uses it. Failures are not shown as
     * a toast.
     */
    @Override
    public void SwitchingPayMode(Context context, String OrderCode) {
        mModel.SwitchingPayMode(context, OrderCode, new BaseHandler.OnPushDataListener<SwitchingPayModeRoot>() {
            @Override
            public void onPushDataEvent(SwitchingPayModeRoot Root) {
                mView.SwitchingPayMode(Root);
            }

            @Override
            public void onPushError(String err) {
                // The error text is dropped. The View only learns through CancelQueueError that
                // the switch failed.
                mView.CancelQueueError();
            }
        });
    }

}
