/*
 * Declares the three roles of the exchange list screen. The view asks the presenter for a page of
 * products or for the cart count, the presenter calls the model with a listener, and the listener
 * hands the parsed root object back to the view. Model calls report through
 * BaseHandler.OnPushDataListener rather than returning values.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.exchangelist;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface ExchangeListContract {
    abstract class Presenter extends BasePresenter<ExchangeListContract.Model, ExchangeListContract.View> {
        @Override
        public void onStart() {

        }

        /**
         * SuId is sent to the model as the combination id; the activity starts pageNo at 1 and
         * asks for 10 items per page.
         */
        public abstract void getSuCombinationList(Context context, int SuId, int CouponUnitId, int pageNo, int pageSize);

        public abstract void getShoppingtrolleyNub(Context context);
    }

    interface Model extends BaseModel {

        void getSuCombinationList(Context context, int SuId, int CouponUnitId, int pageNo, int pageSize, BaseHandler.OnPushDataListener pushDataListener);

        void getShoppingtrolleyNub(Context context, BaseHandler.OnPushDataListener pushDataListener);
    }

    interface View extends BaseView {

        void getSuCombinationList(ProductSuListRoot Root);

        void getShoppingtrolleyNub(ShoppingtrolleyNubRoot Root);
    }
}
