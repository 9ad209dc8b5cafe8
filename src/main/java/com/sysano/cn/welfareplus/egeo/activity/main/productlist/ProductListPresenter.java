/*
 * Carries out the contract's presenter role by passing each call on to the model together with an
 * anonymous listener. On success the listener hands the parsed root, unchanged, to the view method
 * of the same name. On failure it shows the error text as a short toast, and the view is not
 * called. The mModel and mView fields come from the base presenter and must be set before any
 * method here runs.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class ProductListPresenter extends ProductListContract.Presenter {

    /**
     * The context is declared final because the anonymous listener keeps it and uses it later to
     * show the error toast.
     */
    @Override
    public void getCategorySuList(final Context context, int CategoryTreeNodeId, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize) {

        mModel.getCategorySuList(context, CategoryTreeNodeId, FubiPay, orderByType, sortRegulation, pageNo, pageSize, new BaseHandler.OnPushDataListener<ProductSuListRoot>() {
            @Override
            public void onPushDataEvent(ProductSuListRoot categorySuListRoot) {
                mView.getCategorySuList(categorySuListRoot);
            }

            @Override
            public void onPushError(String err) {

                ToastUtil.showShortToast(context, err);

            }

        });


    }

    @Override
    public void getSuCombinationList(final Context context, int SuId, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize, String CouponUnitId) {

        // CouponUnitId is passed through as given; the model leaves it out of the request when it
        // is null.
        mModel.getSuCombinationList(context, SuId, FubiPay, orderByType, sortRegulation, pageNo, pageSize, CouponUnitId, new BaseHandler.OnPushDataListener<ProductSuListRoot>() {

            @Override
            public void onPushDataEvent(ProductSuListRoot combinationRoot) {

                mView.getSuCombinationList(combinationRoot);

            }

            @Override
            public void onPushError(String err) {

                ToastUtil.showShortToast(context, err);

            }

        });

    }

    @Override
    public void getShoppingtrolleyNub(final Context context) {

        mModel.getShoppingtrolleyNub(context, new BaseHandler.OnPushDataListener<ShoppingtrolleyNubRoot>() {

            @Override
            public void onPushDataEvent(ShoppingtrolleyNubRoot shoppingtrolleyNubRoot) {

                mView.getShoppingtrolleyNub(shoppingtrolleyNubRoot);

            }

            @Override
            public void onPushError(String err) {

                ToastUtil.showShortToast(context, err);

            }

        });

    }

    @Override
    public void SearchList(final Context context, String SearchName, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize) {

        // Search results reach the view through SearchList, a callback separate from the category
        // and combination ones, so the view can tell the three kinds of list apart.
        mModel.SearchList(context, SearchName, FubiPay, orderByType, sortRegulation, pageNo, pageSize, new BaseHandler.OnPushDataListener<ProductSuListRoot>() {

            @Override
            public void onPushDataEvent(ProductSuListRoot data) {

                mView.SearchList(data);

            }

            @Override
            public void onPushError(String err) {

                ToastUtil.showShortToast(context, err);

            }
        });

    }

}
