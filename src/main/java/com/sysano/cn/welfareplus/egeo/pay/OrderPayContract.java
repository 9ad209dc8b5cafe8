/*
 * Defines the three roles of the order-payment screen: a Model that sends one request per order
 * code, a View that receives each parsed result, and a Presenter that connects them. Each Model
 * method takes a Context, the order code and a BaseHandler.OnPushDataListener. The Presenter's
 * matching method supplies that listener and forwards the result to the View method of the same
 * name. The View has one extra callback, CancelQueueError, for the case where the pay-mode switch
 * fails. OrderIsPay and IsPay both deliver an OrderIsPayRoot, so the View tells the two checks
 * apart only by which callback fires.
 */
package com.sysano.cn.welfareplus.egeo.pay;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;
import com.sysano.cn.welfareplus.egeo.pay.entity.AliPaySignatureRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.CashPayCancelRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.WeChatSignatureRoot;

public interface OrderPayContract{

    /**
     * Results come back only through the listener, and every method returns void. The listener
     * parameter is the raw type, so no check ties it to the entity the request produces.
     */
    interface Model extends BaseModel {

        void OrderIsPay(Context context,
                           String orderCode,
                           BaseHandler.OnPushDataListener onPushDataListener);

        void OrderPayInfo(Context context,
                         String orderCode,
                         BaseHandler.OnPushDataListener onPushDataListener);

        void OrderPayRemainingTime(Context context,
                         String orderCode,
                         BaseHandler.OnPushDataListener onPushDataListener);

        void getWeChatSignature(Context context,
                         String orderCode,
                         BaseHandler.OnPushDataListener onPushDataListener);

        void getAliPaySignature(Context context,
                         String orderCode,
                         BaseHandler.OnPushDataListener onPushDataListener);

        void SwitchingPayMode(Context context,
                         String orderCode,
                         BaseHandler.OnPushDataListener onPushDataListener);

        /**
         * Checks the same state as OrderIsPay; OrderPayModel sends the identical request, only
         * without the loading text.
         */
        void IsPay(Context context,
                         String orderCode,
                         BaseHandler.OnPushDataListener onPushDataListener);

        void CashPayCancel(Context context,
                         String orderCode,
                         BaseHandler.OnPushDataListener onPushDataListener);

    }

    interface View extends BaseView {

        void OrderIsPay(OrderIsPayRoot Root);

        void OrderPayInfo(OrderPayInfoRoot Root);

        void OrderPayRemainingTime(OrderPayRemainingTimeRoot Root);

        void getWeChatSignature(WeChatSignatureRoot Root);

        void getAliPaySignature(AliPaySignatureRoot Root);

        void SwitchingPayMode(SwitchingPayModeRoot Root);

        /**
         * Receives null when the request fails, because OrderPayPresenter passes null on error, so
         * implementations must check Root before using it.
         */
        void IsPay(OrderIsPayRoot Root);

        /**
         * Called instead of a toast when SwitchingPayMode fails, and the error text is not passed
         * on.
         */
        void CancelQueueError();

        void CashPayCancel(CashPayCancelRoot Root);
    }

    /**
     * Concrete presenters only implement the request methods. onStart is overridden empty, so
     * starting the presenter sends no request.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }

        public abstract void OrderIsPay(Context context, String orderCode);

        public abstract void OrderPayInfo(Context context, String orderCode);

        public abstract void OrderPayRemainingTime(Context context, String orderCode);

        public abstract void getWeChatSignature(Context context, String orderCode);

        public abstract void getAliPaySignature(Context context, String orderCode);

        public abstract void SwitchingPayMode(Context context, String orderCode);

        public abstract void IsPay(Context context, String orderCode);

        public abstract void CashPayCancel(Context context, String orderCode);

    }
}
