/*
 * Connects the product detail screen to its Model. Each public method forwards its arguments to
 * the same-named Model method, together with an anonymous listener that routes the outcome. A
 * successful reply goes unchanged to the View method of the same name, while a failure shows a
 * short toast and never reaches the View. mModel and mView are inherited rather than declared
 * here, so both must be set before any method is called.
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
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Holds no state of its own; every call goes through the inherited mModel and mView.
 */
public class ProductDetailPresenter extends ProductDetailContract.Presenter {

    @Override
    public void getShoppingtrolleyNub(final Context context) {
        // context is declared final because the anonymous listener captures it for the error
        // toast; every method below follows the same pattern.
        mModel.getShoppingtrolleyNub(context, new BaseHandler.OnPushDataListener<ShoppingtrolleyNubRoot>() {
            @Override
            public void onPushDataEvent(ShoppingtrolleyNubRoot Root) {
                // The reply object is passed through as is, with no null or content check in the
                // presenter.
                mView.getShoppingtrolleyNub(Root);
            }

            @Override
            public void onPushError(String err) {
                // The handler's error text is shown directly in a short toast, and the View gets
                // no callback on failure.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getProductDetail(final Context context, int ProductId) {
        mModel.getProductDetail(context, ProductId, new BaseHandler.OnPushDataListener<ProductDetailBaseRoot>() {
            @Override
            public void onPushDataEvent(ProductDetailBaseRoot Root) {
                mView.getProductDetail(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void ProductSpecInfo(final Context context, int ProductId) {
        mModel.ProductSpecInfo(context, ProductId, new BaseHandler.OnPushDataListener<ProductSpecRoot>() {
            @Override
            public void onPushDataEvent(ProductSpecRoot Root) {
                mView.ProductSpecInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void AddToCart(final Context context, int Num, int productUnitId) {
        // Num and productUnitId are forwarded in the Model's order; both are int, so swapping them
        // would not be caught by the compiler.
        mModel.AddToCart(context, Num, productUnitId, new BaseHandler.OnPushDataListener<AddToCartRoot>() {
            @Override
            public void onPushDataEvent(AddToCartRoot Root) {
                mView.AddToCart(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void commodityConfirm(final Context context, int PuId, int Num, int DetailType, String CouponUnitId) {
        // DetailType and CouponUnitId are passed through untouched; the Model alone decides
        // whether the coupon fields are sent.
        mModel.commodityConfirm(context, PuId, Num, DetailType, CouponUnitId, new BaseHandler.OnPushDataListener<CommodityConfirmRoot>() {
            @Override
            public void onPushDataEvent(CommodityConfirmRoot Root) {
                mView.commodityConfirm(Root);
            }

            @Override
            public void onPushError(String err) {
                // Unlike the other methods, the handler's err text is ignored here, and the fixed
                // message "库存不足" is shown for every failure.
                ToastUtil.showShortToast(context, "库存不足");
            }
        });
    }

    @Override
    public void GoodsAvailableCoupons(final Context context, int ProductId) {
        mModel.GoodsAvailableCoupons(context, ProductId, new BaseHandler.OnPushDataListener<GoodsAvailableCouponsRoot>() {
            @Override
            public void onPushDataEvent(GoodsAvailableCouponsRoot Root) {
                mView.GoodsAvailableCoupons(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void RestrictionBuyInfo(final Context context, int ProductId) {
        // The purchase-limit info is fetched by the same product ID as the detail request; the
        // reply goes to the View unchanged.
        mModel.RestrictionBuyInfo(context, ProductId, new BaseHandler.OnPushDataListener<RestrictionBuyInfoRoot>() {
            @Override
            public void onPushDataEvent(RestrictionBuyInfoRoot Root) {
                mView.RestrictionBuyInfo(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void ToReceiveCoupon(final Context context, int Id) {
        // Id is forwarded as given; on success the View receives the result, and on failure only a
        // toast appears.
        mModel.ToReceiveCoupon(context, Id, new BaseHandler.OnPushDataListener<ToReceiveCouponRoot>() {
            @Override
            public void onPushDataEvent(ToReceiveCouponRoot Root) {
                mView.ToReceiveCoupon(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

}
