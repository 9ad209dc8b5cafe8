/*
 * Builds and sends the product detail screen's server requests. Each method collects form
 * parameters as name-value pairs and creates a BaseHandler with an ApiInfo request code and the
 * reply class to parse into. It then attaches the caller's listener and calls Start, in that
 * order. The class declares no fields, so each call is independent of the others.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.AddToCartRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.GoodsAvailableCouponsRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.RestrictionBuyInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.entity.ToReceiveCouponRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提供数据给ProductDetailPresenter，回调数据给Presenter
 */

public class ProductDetailModel implements ProductDetailContract.Model {

    @Override
    public void getShoppingtrolleyNub(Context context, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // The cart count is requested by the device ID from MyApplication, not by product. This
        // request also passes the extra text argument to BaseHandler.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<ShoppingtrolleyNubRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_ShoppingtrolleyNub, params, ShoppingtrolleyNubRoot.class, "加载中 ...");
        baseHandler.setOnPushDataListener(listener);
        baseHandler.Start();
    }

    @Override
    public void getProductDetail(Context context, int ProductId, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // The product ID is sent under the name standardUnitId, as in the spec, coupon-list and
        // purchase-limit requests; for example, ProductId 1024 becomes standardUnitId=1024.
        params.add(new BasicNameValuePair("standardUnitId", String.valueOf(ProductId)));
        // Uses the BaseHandler constructor without the text argument, unlike the cart-count,
        // add-to-cart, confirm and coupon-receive requests.
        BaseHandler<ProductDetailBaseRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_ProductDetail, params, ProductDetailBaseRoot.class);
        baseHandler.setOnPushDataListener(listener);
        baseHandler.Start();
    }

    @Override
    public void ProductSpecInfo(Context context, int ProductId, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("standardUnitId", String.valueOf(ProductId)));
        BaseHandler<ProductSpecRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_ProductSpecInfo, params, ProductSpecRoot.class);
        baseHandler.setOnPushDataListener(listener);
        baseHandler.Start();
    }

    @Override
    public void AddToCart(Context context, int Num, int productUnitId, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // Both values go through String.valueOf with no range check, so quantity 3 for unit 55 is
        // sent as num=3 and productUnitId=55, and zero or negative values reach the server as
        // given.
        params.add(new BasicNameValuePair("num", String.valueOf(Num)));
        params.add(new BasicNameValuePair("productUnitId", String.valueOf(productUnitId)));
        BaseHandler<AddToCartRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_AddToCart, params, AddToCartRoot.class, "处理中...");
        baseHandler.setOnPushDataListener(listener);
        baseHandler.Start();
    }

    @Override
    public void commodityConfirm(Context context, int PuId, int Num, int DetailType, String CouponUnitId, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // type is always sent as 0 by this method, whatever the arguments.
        params.add(new BasicNameValuePair("type", String.valueOf(0)));
        params.add(new BasicNameValuePair("puId", String.valueOf(PuId)));
        params.add(new BasicNameValuePair("num", String.valueOf(Num)));
        // The coupon fields are added only when DetailType is 4. Example: PuId 12, Num 2,
        // DetailType 4 and CouponUnitId "77" give type=0, puId=12, num=2, couponType=1 and
        // couponUnitId=77. With DetailType 1, only the first three are sent, and CouponUnitId is
        // ignored even if it is set.
        if (DetailType == 4) {
            params.add(new BasicNameValuePair("couponType", String.valueOf(1)));
            // CouponUnitId is added exactly as passed in, with no null or empty check here.
            params.add(new BasicNameValuePair("couponUnitId", CouponUnitId));
        }
        BaseHandler<CommodityConfirmRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_CommodityConfirm, params, CommodityConfirmRoot.class, "处理中 ...");
        baseHandler.setOnPushDataListener(listener);
        baseHandler.Start();
    }

    @Override
    public void GoodsAvailableCoupons(Context context, int ProductId, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("standardUnitId", String.valueOf(ProductId)));
        BaseHandler<GoodsAvailableCouponsRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_GoodsAvailableCoupons, params, GoodsAvailableCouponsRoot.class);
        baseHandler.setOnPushDataListener(listener);
        baseHandler.Start();
    }

    @Override
    public void RestrictionBuyInfo(Context context, int ProductId, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("standardUnitId", String.valueOf(ProductId)));
        BaseHandler<RestrictionBuyInfoRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_RestrictionBuyInfo, params, RestrictionBuyInfoRoot.class);
        baseHandler.setOnPushDataListener(listener);
        baseHandler.Start();
    }

    @Override
    public void ToReceiveCoupon(Context context, int Id, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // Unlike the product requests, this value goes under the plain name id rather than
        // standardUnitId.
        params.add(new BasicNameValuePair("id", String.valueOf(Id)));
        BaseHandler<ToReceiveCouponRoot> baseHandler = new BaseHandler<>(context, ApiInfo.Code_ToReceiveCoupon, params, ToReceiveCouponRoot.class, "领取中 ...");
        baseHandler.setOnPushDataListener(listener);
        baseHandler.Start();
    }
}
