/*
 * Defines the three roles of the product list screen. Each Presenter method has a Model method of
 * the same name, which takes the same arguments plus a listener. It also has a View method of the
 * same name, which receives the parsed root. The presenter calls the model, and the listener it
 * supplies hands the result to the view.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface ProductListContract {
    interface View extends BaseView {
        void getCategorySuList(ProductSuListRoot categorySuListRoot);

        void getSuCombinationList(ProductSuListRoot combinationRoot);

        void getShoppingtrolleyNub(ShoppingtrolleyNubRoot shoppingtrolleyNubRoot);

        void SearchList(ProductSuListRoot searchListRoot);
    }

    /**
     * Model methods return nothing. Results arrive only through the BaseHandler listener passed as
     * the last argument, so a caller must supply one to see any reply.
     */
    interface Model extends BaseModel {
        void getCategorySuList(Context mContext, int CategoryTreeNodeId, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize, BaseHandler.OnPushDataListener listener);

        void getSuCombinationList(Context mContext, int SuId, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize, String CouponUnitId, BaseHandler.OnPushDataListener listener);

        void getShoppingtrolleyNub(Context mContext, BaseHandler.OnPushDataListener listener);

        void SearchList(Context mContext, String SearchName, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize, BaseHandler.OnPushDataListener listener);

    }

    /**
     * Binds the contract's Model and View as the type arguments of the base presenter. onStart is
     * left empty, so nothing is requested until one of the four methods below is called.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getCategorySuList(Context mContext, int CategoryTreeNodeId, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize);

        public abstract void getSuCombinationList(Context mContext, int SuId, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize, String CouponUnitId);

        public abstract void getShoppingtrolleyNub(Context mContext);

        public abstract void SearchList(Context mContext, String SearchName, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize);

        @Override
        public void onStart() {

        }
    }

}
