/*
 * Connects the order view to the Model. Each public method makes exactly one Model call and
 * supplies an anonymous listener that captures the Context, so failure toasts use the caller's
 * Context. mModel and mView come from BasePresenter and must be set before any request method
 * runs, because every method and callback dereferences them without a null check.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.CancelOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.ConfirmTheGoodsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.DeleteOrderRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.OrderListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Forwards each request to mModel and passes the parsed result to the matching mView method. On
 * error, most calls only show the server message as a short toast and leave the view unchanged;
 * getOrderAllList also passes null to the view.
 */
public class OrderListPresenter extends OrderListContract.Presenter {


    /**
     * OrderStatus and PageNo pass through unchanged; the model fixes the page size, so the view
     * chooses only the status and page.
     */
    @Override
    public void getOrderAllList(Context context, int OrderStatus, int PageNo) {
        mModel.getOrderAllList(context, OrderStatus, PageNo, new BaseHandler.OnPushDataListener<OrderListRoot>() {
            @Override
            public void onPushDataEvent(OrderListRoot Root) {
                mView.getOrderAllList(Root);

            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
                // Because null can arrive here, every View implementation of getOrderAllList must
                // check Root before reading it.
                mView.getOrderAllList(null);
            }
        });
    }

    @Override
    public void DeleteOrder(Context context, String OrderSn) {
        mModel.DeleteOrder(context, OrderSn, new BaseHandler.OnPushDataListener<DeleteOrderRoot>() {
            @Override
            public void onPushDataEvent(DeleteOrderRoot Root) {
                mView.DeleteOrder(Root);
            }

            @Override
            public void onPushError(String err) {
                // On failure the view receives no callback, so any state it changed before calling
                // DeleteOrder stays as it was.
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void CancelOrder(Context context, String OrderSn) {
        mModel.CancelOrder(context, OrderSn, new BaseHandler.OnPushDataListener<CancelOrderRoot>() {
            @Override
            public void onPushDataEvent(CancelOrderRoot Root) {
                mView.CancelOrder(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void ConfirmTheGoods(Context context, String OrderSn) {
        mModel.ConfirmTheGoods(context, OrderSn, new BaseHandler.OnPushDataListener<ConfirmTheGoodsRoot>() {
            @Override
            public void onPushDataEvent(ConfirmTheGoodsRoot Root) {
                mView.ConfirmTheGoods(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void OrderStatusInfo(Context context, String OrderCode) {
        mModel.OrderStatusInfo(context, OrderCode, new BaseHandler.OnPushDataListener<OrderIsPayRoot>() {
            @Override
            public void onPushDataEvent(OrderIsPayRoot Root) {
                mView.OrderStatusInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void QueryOrderPayInfo(Context context, String OrderSn) {
        mModel.QueryOrderPayInfo(context, OrderSn, new BaseHandler.OnPushDataListener<OrderPayInfoRoot>() {
            @Override
            public void onPushDataEvent(OrderPayInfoRoot Root) {
                mView.QueryOrderPayInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void IfSetPaymentCode(Context context) {
        mModel.IfSetPaymentCode(context, new BaseHandler.OnPushDataListener<IfSetPaymentCodeRoot>() {
            @Override
            public void onPushDataEvent(IfSetPaymentCodeRoot Root) {
                mView.IfSetPaymentCode(Root);
            }

            @Override
            public void onPushError(String err) {
                // A failed check gives the view no IfSetPaymentCode call, so it cannot tell
                // whether a payment code exists until it asks again.
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode) {
        // The password goes to the model as given; this presenter neither checks it nor keeps it.
        mModel.ConfirmOrderPassWrodPay(context, PaymentPassword, OrderCode, new BaseHandler.OnPushDataListener<ConfirmOrderPassWrodPayRoot>() {
            @Override
            public void onPushDataEvent(ConfirmOrderPassWrodPayRoot Root) {
                mView.ConfirmOrderPassWrodPay(Root);
            }

            @Override
            public void onPushError(String err) {
                // PayFubiErr takes no argument, so the server's message reaches the user only
                // through the toast that follows.
                mView.PayFubiErr();
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void OrderPayRemainingTime(Context context, String OrderCode) {
        mModel.OrderPayRemainingTime(context, OrderCode, new BaseHandler.OnPushDataListener<OrderPayRemainingTimeRoot>() {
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

    @Override
    public void SwitchingPayMode(Context context, String OrderCode) {
        mModel.SwitchingPayMode(context, OrderCode, new BaseHandler.OnPushDataListener<SwitchingPayModeRoot>() {
            @Override
            public void onPushDataEvent(SwitchingPayModeRoot Root) {
                mView.SwitchingPayMode(Root);
            }

            @Override
            public void onPushError(String err) {
                // Unlike the other failure paths, no toast is shown here: the error text is
                // dropped and the view only receives CancelQueueError.
                mView.CancelQueueError();
            }
        });
    }

}
