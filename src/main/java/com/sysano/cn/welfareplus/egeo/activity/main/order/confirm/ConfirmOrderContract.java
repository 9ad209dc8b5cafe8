/*
 * Defines the three roles of the order-confirmation screen: the Presenter takes a request from the
 * screen, calls the matching Model method with a listener, and the result comes back to the View
 * through one callback per request. Each of the five requests has the same name in all three
 * roles, and the Model's version adds a BaseHandler.OnPushDataListener as its last parameter. The
 * View also has PayFubiErr, which matches no request and is used when a password payment fails.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.ConfirmOrderPassWrodPayRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.IfSetPaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.OrderPayRemainingTimeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.SubmitOrderRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface ConfirmOrderContract {

    /**
     * Each callback receives the parsed root object of one request; PayFubiErr carries no data.
     */
    interface View extends BaseView {
        void SubmitOrder(SubmitOrderRoot Root);
        void OrderPayInfo(OrderPayInfoRoot Root);
        void IfSetPaymentCode(IfSetPaymentCodeRoot Root);
        void ConfirmOrderPassWrodPay(ConfirmOrderPassWrodPayRoot Root);
        void PayFubiErr();
        void OrderPayRemainingTime(OrderPayRemainingTimeRoot Root);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Empty, so starting the presenter sends no request; the screen calls the request methods
         * itself.
         */
        @Override
        public void onStart() {

        }

        /**
         * Type decides which of the following arguments are sent (see
         * ConfirmOrderModel.SubmitOrder); arguments that Type does not use are still required.
         */
        public abstract void SubmitOrder(Context context, int Type, int ReceiveAddressId, String CartItemIds,int PuId,int num,int UseFubi,String Remark,int InvoiceId,int DeliveryMethod,String Phone,String CouponUnitId);
        public abstract void OrderPayInfo(Context context, String OrderCode);
        public abstract void IfSetPaymentCode(Context context);
        public abstract void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode);
        public abstract void OrderPayRemainingTime(Context context, String OrderCode);
    }

    /**
     * Each method starts one request and reports through the listener instead of returning a
     * value.
     */
    interface Model extends BaseModel {
        void SubmitOrder(Context context, int Type, int ReceiveAddressId, String CartItemIds,int PuId,int num,int UseFubi,String Remark,int InvoiceId,int DeliveryMethod,String Phone,String CouponUnitId, BaseHandler.OnPushDataListener onPushDataListener);
        void OrderPayInfo(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener);
        void IfSetPaymentCode(Context context, BaseHandler.OnPushDataListener onPushDataListener);
        void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener);
        void OrderPayRemainingTime(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener);
    }

}
