/*
 * Defines the three roles of the product detail screen in one interface. The Presenter takes a
 * request from the screen, the Model sends it to the server with a callback listener, and the View
 * receives the parsed reply. Each of the eight operations has the same name in all three roles.
 * Adding one therefore means adding a View callback, a Model method that takes the extra listener,
 * and an abstract Presenter method without it.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.AddToCartRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.GoodsAvailableCouponsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.RestrictionBuyInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.entity.ToReceiveCouponRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * 商品详情的契约类
 */
public interface ProductDetailContract {

    /**
     * View对应视图需要实现的接口
     */
    interface View extends BaseView {

        /**
         * Each View method receives the parsed reply object of the same-named request, and
         * ProductDetailPresenter calls it only from the success callback.
         */
        void getShoppingtrolleyNub(ShoppingtrolleyNubRoot Root);

        void getProductDetail(ProductDetailBaseRoot Root);

        void ProductSpecInfo(ProductSpecRoot Root);

        void AddToCart(AddToCartRoot Root);

        void commodityConfirm(CommodityConfirmRoot Root);

        void GoodsAvailableCoupons(GoodsAvailableCouponsRoot Root);

        void RestrictionBuyInfo(RestrictionBuyInfoRoot Root);

        void ToReceiveCoupon(ToReceiveCouponRoot Root);
    }

    /**
     * Model对应数据相关仓库需要实现的接口
     */
    interface Model extends BaseModel {

        /**
         * Model methods return nothing, so results arrive only through the listener. Every method
         * takes the caller's Context first and the listener last.
         */
        void getShoppingtrolleyNub(Context context, BaseHandler.OnPushDataListener listener);

        void getProductDetail(Context context, int ProductId, BaseHandler.OnPushDataListener listener);

        void ProductSpecInfo(Context context, int ProductId, BaseHandler.OnPushDataListener listener);

        /**
         * Both arguments are int and come in the order quantity, then unit ID, so a swapped call
         * still compiles; keep this order in every implementation.
         */
        void AddToCart(Context context, int Num, int productUnitId, BaseHandler.OnPushDataListener listener);

        /**
         * In ProductDetailModel, CouponUnitId is used only when DetailType equals 4, and it is
         * ignored for any other DetailType.
         */
        void commodityConfirm(Context context, int PuId, int Num, int DetailType, String CouponUnitId, BaseHandler.OnPushDataListener listener);

        void GoodsAvailableCoupons(Context context, int ProductId, BaseHandler.OnPushDataListener listener);

        void RestrictionBuyInfo(Context context, int ProductId, BaseHandler.OnPushDataListener listener);

        void ToReceiveCoupon(Context context, int Id, BaseHandler.OnPushDataListener listener);
    }

    /**
     * Presenter中体现为View与Model需要交互的操作
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Left empty, so starting the presenter fires no request; each server call happens only
         * when one of the methods below is invoked explicitly.
         */
        @Override
        public void onStart() {
        }

        /**
         * 获取购物车商品数量
         *
         * @param context 上下文
         */
        public abstract void getShoppingtrolleyNub(Context context);

        /**
         * Each Presenter method mirrors the Model method of the same name but drops the listener
         * parameter, because the implementation builds its own listener.
         */
        public abstract void getProductDetail(Context context, int ProductId);

        public abstract void ProductSpecInfo(Context context, int ProductId);

        public abstract void AddToCart(Context context, int Num, int productUnitId);

        public abstract void commodityConfirm(Context context, int PuId, int Num, int DetailType, String CouponUnitId);

        public abstract void GoodsAvailableCoupons(Context context, int ProductId);

        public abstract void RestrictionBuyInfo(Context context, int ProductId);

        public abstract void ToReceiveCoupon(Context context, int Id);
    }
}
