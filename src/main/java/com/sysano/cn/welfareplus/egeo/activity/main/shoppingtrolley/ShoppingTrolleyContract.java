/*
 * Declares the three roles of the cart screen, each with one method per cart action under the same
 * name. The Presenter methods take the activity's requests. The Model methods take the same
 * arguments plus a BaseHandler.OnPushDataListener to report back. The View methods each take the
 * reply object of one action.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyNubOperationRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.shoppingTrolleyDeleteRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

//购物车
public interface ShoppingTrolleyContract {
    /**
     * The activity's versions of these callbacks check the reply for null and for code 0 before
     * using it.
     */
    interface View extends BaseView {
        void getShoppingTrolleyList(ShoppingTrolleyListRoot Root);

        void shoppingTrolleyDelete(shoppingTrolleyDeleteRoot Root);

        void shoppingTrolleyNubMinus(ShoppingTrolleyNubOperationRoot Root);

        void shoppingTrolleyNubAddKey(ShoppingTrolleyNubOperationRoot Root);

        void commodityConfirm(CommodityConfirmRoot Root);
    }

    /**
     * Cart item ids are passed as int, while confirmation takes the comma-joined id string built
     * by the activity.
     */
    interface Model extends BaseModel {
        void getShoppingTrolleyList(Context context, int PageNo, BaseHandler.OnPushDataListener onPushDataListener);

        void shoppingTrolleyDelete(Context context, int CartItemId, BaseHandler.OnPushDataListener onPushDataListener);

        void shoppingTrolleyNubMinus(Context context, int CartItemId, BaseHandler.OnPushDataListener onPushDataListener);

        void shoppingTrolleyNubAddKey(Context context, int CartItemId, BaseHandler.OnPushDataListener onPushDataListener);

        void commodityConfirm(Context context, String SpliceCartItemId, BaseHandler.OnPushDataListener onPushDataListener);
    }

    /**
     * onStart is left empty, so the presenter does nothing until the activity calls one of these
     * methods.
     */
    abstract class Presenter extends BasePresenter<ShoppingTrolleyContract.Model, ShoppingTrolleyContract.View> {
        public abstract void getShoppingTrolleyList(Context context, int PageNo);

        public abstract void shoppingTrolleyDelete(Context context, int CartItemId);

        public abstract void shoppingTrolleyNubMinus(Context context, int CartItemId);

        public abstract void shoppingTrolleyNubAddKey(Context context, int CartItemId);

        public abstract void commodityConfirm(Context context, String SpliceCartItemId);

        @Override
        public void onStart() {

        }
    }
}
