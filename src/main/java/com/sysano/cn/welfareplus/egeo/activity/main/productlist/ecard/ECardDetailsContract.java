/*
 * Defines the MVP contract for the e-card detail screen. The View takes three results: the detail,
 * the spec list and the order confirmation. The Presenter offers three matching requests keyed by
 * a Context and an id, and the Model performs the same three requests, reporting through a
 * BaseHandler listener. The screen calls the Presenter, which is expected to call the Model and
 * pass each result to the matching View method.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface ECardDetailsContract {

    interface View extends BaseView {
        void ECardDetails(ProductDetailBaseRoot Root);

        void getECardSpecInfo(ProductSpecRoot Root);

        void ECardConfirm(CommodityConfirmRoot Root);
    }

    abstract class Presenter extends BasePresenter<Model, View> {


        /**
         * Empty, so the presenter does nothing on start and all work begins with the explicit
         * request calls.
         */
        @Override
        public void onStart() {

        }

        /**
         * The screen passes the CardId extra as PUId, and the same value goes to getECardSpecInfo.
         */
        public abstract void getECardDetails(Context context, int PUId);

        public abstract void getECardSpecInfo(Context context, int PUId);

        /**
         * The screen passes the chosen spec's productUnitId as spId and its current quantity as
         * number.
         */
        public abstract void getECardConfirm(Context context, int spId, int number);//确认订单
    }

    interface Model extends BaseModel {

        void getECardDetails(Context context, int PUId, BaseHandler.OnPushDataListener onPushDataListener);

        void getECardSpecInfo(Context context, int PUId, BaseHandler.OnPushDataListener onPushDataListener);

        void getECardConfirm(Context context, int spId, int number, BaseHandler.OnPushDataListener onPushDataListener);//确认订单
    }
}
