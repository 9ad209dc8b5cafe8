/*
 * Defines the three roles of the order details screen. The Model sends requests, the View receives
 * parsed results, and the Presenter joins the two. Each request has one Model method, one
 * Presenter method and one View callback, all with the same name. The Model gets a listener with
 * each call, and the Presenter supplies a listener that forwards the parsed root object to the
 * matching View callback. The View also has two error callbacks, PayFubiErr and CancelQueueError,
 * used only by the password payment and the pay-mode switch.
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
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;

public interface OrderDetailsContract {
    /**
     * Every Model method returns void and reports its outcome only through the listener it is
     * given. The OrderSn and OrderCode parameters carry the same kind of value: the implementation
     * sends both under the key "orderCode". IfSetPaymentCode is the only method that takes no
     * order identifier.
     */
    interface Model extends BaseModel {
        //订单详情数据
        void getOrderDetails(Context context, String OrderSn, BaseHandler.OnPushDataListener listener);

        //删除订单
        void DeleteOrder(Context context, String OrderSn, BaseHandler.OnPushDataListener listener);

        //取消订单
        void CancelOrder(Context context, String OrderSn, BaseHandler.OnPushDataListener listener);

        //确认收货
        void ConfirmTheGoods(Context context, String OrderSn, BaseHandler.OnPushDataListener listener);

        //判断订单是否已支付
        void OrderStatusInfo(Context context, String OrderCode, BaseHandler.OnPushDataListener listener);

        //查询订单支付情况，判断是否可以支付
        void QueryOrderPayInfo(Context context, String OrderSn, BaseHandler.OnPushDataListener listener);

        //判断是否有设置的支付密码
        void IfSetPaymentCode(Context context, BaseHandler.OnPushDataListener listener);

        //余额扣款（密码确认支付）
        void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode, BaseHandler.OnPushDataListener listener);

        /**
         * 订单可支付剩余时间
         * @param context
         * @param OrderCode
         * @param onPushDataListener
         */
        void OrderPayRemainingTime(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener);

        /**
         * 切换支付方式
         * @param context
         * @param OrderCode
         * @param onPushDataListener
         */
        void SwitchingPayMode(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener);
    }

    /**
     * Each success callback receives the response object parsed for that request. Apart from
     * PayFubiErr and CancelQueueError, the View hears nothing when a request fails.
     */
    interface View extends BaseView {
        //订单详情页
        void getOrderDetails(OrderDetailsRoot Root);

        //删除订单
        void DeleteOrder(DeleteOrderRoot Root);

        //取消订单
        void CancelOrder(CancelOrderRoot Root);

        //确认收货
        void ConfirmTheGoods(ConfirmTheGoodsRoot Root);

        //判断订单是否已支付
        void OrderStatusInfo(OrderIsPayRoot Root);

        //查询订单支付情况，判断是否可以支付
        void QueryOrderPayInfo(OrderPayInfoRoot Root);

        //判断是否有设置的支付密码
        void IfSetPaymentCode(IfSetPaymentCodeRoot Root);

        //余额扣款（密码确认支付）
        void ConfirmOrderPassWrodPay(ConfirmOrderPassWrodPayRoot Root);

        /**
         * 密码确认支付出错。
         */
        void PayFubiErr();

        /**
         * 订单可支付剩余时间
         * @param Root
         */
        void OrderPayRemainingTime(OrderPayRemainingTimeRoot Root);

        /**
         * 切换支付方式出错。
         */
        void CancelQueueError();

        /**
         * 切换支付方式
         * @param Root
         */
        void SwitchingPayMode(SwitchingPayModeRoot Root);
    }

    /**
     * The Presenter is generic over this Model and View, so its mModel and mView fields from
     * BasePresenter have these two types. Subclasses only need to supply the request methods, each
     * taking a Context and the request's own arguments.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        //订单详情页
        public abstract void getOrderDetails(Context context, String OrderSn);

        //删除订单
        public abstract void DeleteOrder(Context context, String OrderSn);

        //取消订单
        public abstract void CancelOrder(Context context, String OrderSn);

        //确认收货
        public abstract void ConfirmTheGoods(Context context, String OrderSn);

        //判断订单是否已支付
        public abstract void OrderStatusInfo(Context context, String OrderCode);

        //查询订单支付情况，判断是否可以支付
        public abstract void QueryOrderPayInfo(Context context, String OrderSn);

        //判断是否有设置的支付密码
        public abstract void IfSetPaymentCode(Context context);

        //余额扣款（密码确认支付）
        public abstract void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode);

        /**
         * 订单可支付剩余时间
         * @param context
         * @param OrderCode
         */
        public abstract void OrderPayRemainingTime(Context context, String OrderCode);

        /**
         * 切换支付方式
         * @param context
         * @param OrderSn
         */
        public abstract void SwitchingPayMode(Context context, String OrderSn);
        /**
         * onStart does nothing, so no request starts on its own. The screen must call the
         * Presenter methods itself.
         */
        @Override
        public void onStart() {

        }
    }
}
