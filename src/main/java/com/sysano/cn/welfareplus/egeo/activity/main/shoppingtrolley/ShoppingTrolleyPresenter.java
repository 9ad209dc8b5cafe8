/*
 * Relays cart actions from the view to the model and routes each result back. Every method wraps a
 * listener that passes the parsed root to the matching view method on success and shows the error
 * text as a short toast on failure. mModel and mView are inherited from
 * ShoppingTrolleyContract.Presenter and must be set before any method here is called. Only the
 * list request also calls the view on error. The other four leave the view untouched, so the view
 * gets no callback at all when they fail.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyNubOperationRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.shoppingTrolleyDeleteRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class ShoppingTrolleyPresenter extends ShoppingTrolleyContract.Presenter {

    @Override
    public void getShoppingTrolleyList(final Context context, int PageNo) {
        // PageNo passes straight through to the model, which fixes the page size at 100.
        mModel.getShoppingTrolleyList(context, PageNo, new BaseHandler.OnPushDataListener<ShoppingTrolleyListRoot>() {
            @Override
            public void onPushDataEvent(ShoppingTrolleyListRoot Root) {
                mView.getShoppingTrolleyList(Root);
            }

            @Override
            public void onPushError(String err) {
                // The activity Context is captured for the toast, so it stays referenced until the
                // request completes. The view gets null, so a pull-to-refresh ends.
                ToastUtil.showShortToast(context, err);
                mView.getShoppingTrolleyList(null);
            }
        });
    }

    @Override
    public void shoppingTrolleyDelete(final Context context, int DeleteId) {
        mModel.shoppingTrolleyDelete(context, DeleteId, new BaseHandler.OnPushDataListener<shoppingTrolleyDeleteRoot>() {
            @Override
            public void onPushDataEvent(shoppingTrolleyDeleteRoot Root) {
                // The view receives the whole delete response and decides how to update its list;
                // the presenter removes nothing itself.
                mView.shoppingTrolleyDelete(Root);
            }

            @Override
            public void onPushError(String err) {
                // On failure only a toast appears and the view is not called, so the row's
                // displayed state stays as it was.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void shoppingTrolleyNubMinus(final Context context, int CartItemId) {
        mModel.shoppingTrolleyNubMinus(context, CartItemId, new BaseHandler.OnPushDataListener<ShoppingTrolleyNubOperationRoot>() {
            @Override
            public void onPushDataEvent(ShoppingTrolleyNubOperationRoot Root) {
                // Minus and add results go to separate view methods even though both carry a
                // ShoppingTrolleyNubOperationRoot.
                mView.shoppingTrolleyNubMinus(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void shoppingTrolleyNubAddKey(final Context context, int CartItemId) {
        mModel.shoppingTrolleyNubAddKey(context, CartItemId, new BaseHandler.OnPushDataListener<ShoppingTrolleyNubOperationRoot>() {
            @Override
            public void onPushDataEvent(ShoppingTrolleyNubOperationRoot Root) {
                mView.shoppingTrolleyNubAddKey(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void commodityConfirm(final Context context, String SpliceCartItemId) {
        // SpliceCartItemId arrives already joined by the caller; the presenter neither splits nor
        // checks it.
        mModel.commodityConfirm(context, SpliceCartItemId, new BaseHandler.OnPushDataListener<CommodityConfirmRoot>() {
            @Override
            public void onPushDataEvent(CommodityConfirmRoot Root) {
                mView.commodityConfirm(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
