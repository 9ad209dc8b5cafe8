/*
 * Connects the e-card view to its model. Each method passes the context and ids to the matching
 * model method, with a listener that either hands the parsed root object to a view callback or
 * shows the error text as a short toast. mModel and mView are not declared here, so they come from
 * the contract's presenter base and must be set before any of these methods runs.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class ECardDetailsPresenter extends ECardDetailsContract.Presenter {

    @Override
    public void getECardDetails(final Context context, int ECardId) {
        mModel.getECardDetails(context, ECardId, new BaseHandler.OnPushDataListener<ProductDetailBaseRoot>() {
            @Override
            public void onPushDataEvent(ProductDetailBaseRoot Root) {
                // The root is passed on unchecked; deciding what a null root or a nonzero code
                // means is left to the view.
                mView.ECardDetails(Root);
            }

            @Override
            public void onPushError(String err) {
                // context is final so the anonymous listener can still use it for the toast after
                // this method has returned.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getECardSpecInfo(final Context context, int ECardId) {
        mModel.getECardSpecInfo(context, ECardId, new BaseHandler.OnPushDataListener<ProductSpecRoot>() {
            @Override
            public void onPushDataEvent(ProductSpecRoot Root) {
                mView.getECardSpecInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getECardConfirm(final Context context, int puId, int num) {
        mModel.getECardConfirm(context, puId, num, new BaseHandler.OnPushDataListener<CommodityConfirmRoot>() {
            @Override
            public void onPushDataEvent(CommodityConfirmRoot Root) {
                // A confirmation result goes to ECardConfirm, and the view decides whether to move
                // on.
                mView.ECardConfirm(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
