/*
 * Declares the three roles of the top-up screen. The View receives the parsed detail, spec and
 * confirmation roots. The Presenter, based on BasePresenter with this Model and View, offers the
 * same three calls without listeners. The Model takes a listener on each call, and results travel
 * back from Model to Presenter to View through that listener.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface TopUpContract {

    interface View extends BaseView {
        void TopUpDetails(ProductDetailBaseRoot Root);

        void getTopUpSpecInfo(ProductSpecRoot Root);

        void TopUpConfirm(CommodityConfirmRoot Root);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void TopUpDetails(Context context, int TopUpId);

        public abstract void getTopUpSpecInfo(Context context, int TopUpId);

        /**
         * The activity passes its chosen product unit id (PuId) in the parameter named TopUpId,
         * and phone is the number already checked on screen.
         */
        public abstract void TopUpConfirm(Context context, int TopUpId, String phone);

        /**
         * onStart is empty, so starting the presenter sends no request; requests go out only on
         * explicit calls from the view.
         */
        @Override
        public void onStart() {
        }
    }

    interface Model extends BaseModel {
        void TopUpDetails(Context context, int TopUpId, BaseHandler.OnPushDataListener onPushDataListener);

        void getTopUpSpecInfo(Context context, int TopUpId, BaseHandler.OnPushDataListener onPushDataListener);

        /**
         * As in the presenter, TopUpId here carries the unit id, which the model sends as puId.
         */
        void TopUpConfirm(Context context, int TopUpId, String phone, BaseHandler.OnPushDataListener onPushDataListener);
    }
}
