/*
 * Defines how the order list screen's three layers cooperate. A Presenter receives a request with
 * a Context and order identifiers. It calls the Model method of the same name with an
 * OnPushDataListener. The Model reports back through that listener, and the Presenter hands the
 * result object to the View method of the same name. The Model side owns the request for each
 * operation, while the View side only receives result objects or a failure signal. Every request
 * other than getOrderAllList and IfSetPaymentCode carries an order code string.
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
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;
import com.sysano.cn.welfareplus.egeo.pay.entity.OrderIsPayRoot;
import com.sysano.cn.welfareplus.egeo.pay.entity.SwitchingPayModeRoot;

/**
 * Implementations such as OrderListModel and OrderListPresenter compile against these signatures.
 * The presenter routes each Model result to the View method that shares its name, so adding an
 * operation means adding a matching method to all three nested types. The View also declares
 * CancelQueueError and PayFubiErr, which have no request of their own. They are the failure
 * signals the presenter uses for SwitchingPayMode and ConfirmOrderPassWrodPay.
 */
public interface OrderListContract {

    //初始化Model层接口
    interface Model extends BaseModel {
        //获取订单列表
        void getOrderAllList(Context context, int OrderStatus, int PageNo, BaseHandler.OnPushDataListener onPushDataListener);

        //订单删除
        void DeleteOrder(Context context, String OrderSn, BaseHandler.OnPushDataListener onPushDataListener);

        //订单取消
        void CancelOrder(Context context, String OrderSn, BaseHandler.OnPushDataListener onPushDataListener);

        //订单确认收货
        void ConfirmTheGoods(Context context, String OrderSn, BaseHandler.OnPushDataListener onPushDataListener);

        //订单获取支付状态
        void OrderStatusInfo(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener);

        //查询订单支付信息
        void QueryOrderPayInfo(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener);

        //判断是否设置支付码
        void IfSetPaymentCode(Context context, BaseHandler.OnPushDataListener onPushDataListener);

        //确认福币支付
        void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener);

        //查询订单支付剩余时间
        void OrderPayRemainingTime(Context context, String OrderCode, BaseHandler.OnPushDataListener onPushDataListener);

        //切换支付方式：其他币种
        void SwitchingPayMode(Context context, String OrderCode,  BaseHandler.OnPushDataListener onPushDataListener);

    }

    //初始化View层接口
    interface View extends BaseView {
        //获取订单列表
        void getOrderAllList(OrderListRoot Root);

        //订单删除
        void DeleteOrder(DeleteOrderRoot Root);

        //订单取消
        void CancelOrder(CancelOrderRoot Root);

        //订单确认收货
        void ConfirmTheGoods(ConfirmTheGoodsRoot Root);

        //订单是否支付状态
        void OrderStatusInfo(OrderIsPayRoot Root);

        //订单支付信息
        void QueryOrderPayInfo(OrderPayInfoRoot Root);

        //判断是否设置支付码
        void IfSetPaymentCode(IfSetPaymentCodeRoot Root);

        //确认福币支付
        void ConfirmOrderPassWrodPay(ConfirmOrderPassWrodPayRoot Root);

        //查询订单支付剩余时间
        void OrderPayRemainingTime(OrderPayRemainingTimeRoot Root);

        //切换支付方式失败
        void CancelQueueError();

        //其他币种获取流水号
        void SwitchingPayMode(SwitchingPayModeRoot Root);

        //福币支付已支付失败
        void PayFubiErr();
    }


    //初始化Presenter层操作接口
    abstract class Presenter extends BasePresenter<Model, View> {


        /**
         * Empty override of BasePresenter's onStart, so concrete presenters do no work on start
         * and only act when one of the request methods below is called.
         */
        @Override
        public void onStart() {

        }

        //获取订单列表
        public abstract void getOrderAllList(Context context, int OrderStatus, int PageNo);

        //订单删除
        public abstract void DeleteOrder(Context context, String OrderSn);

        //订单取消
        public abstract void CancelOrder(Context context, String OrderSn);

        //订单确认收货
        public abstract void ConfirmTheGoods(Context context, String OrderSn);

        //订单获取支付状态
        public abstract void OrderStatusInfo(Context context, String OrderCode);

        //查询订单支付信息
        public abstract void QueryOrderPayInfo(Context context, String OrderSn);

        //判断是否设置支付码
        public abstract void IfSetPaymentCode(Context context);

        //确认福币支付
        public abstract void ConfirmOrderPassWrodPay(Context context, String PaymentPassword, String OrderCode);

        //查询订单支付剩余时间
        public abstract void OrderPayRemainingTime(Context context, String OrderCode);

        //切换支付方式：其他币种
        public abstract void SwitchingPayMode(Context context, String OrderCode);

    }

}
