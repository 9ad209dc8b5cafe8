/*
 * Builds and starts the network requests for an e-card screen: a product detail lookup, a spec
 * lookup and an order confirmation. Each method packs its parameters as name-value pairs into a
 * BaseHandler typed with the response class it should parse to. Results reach the caller only
 * through the listener passed in, which is attached before Start is called.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ECardDetailsModel implements ECardDetailsContract.Model {

    @Override
    public void getECardDetails(Context context, int ECardId, final BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The e-card id is sent as the decimal text of standardUnitId, the same key the spec
        // request uses, so both requests describe the same product.
        params.add(new BasicNameValuePair("standardUnitId", String.valueOf(ECardId)));
        BaseHandler<ProductDetailBaseRoot> handler = new BaseHandler<>(context, ApiInfo.Code_ProductDetail,
                params, ProductDetailBaseRoot.class);
        // The listener is attached before Start so the handler already has it when the request
        // begins.
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getECardSpecInfo(Context context, int ECardId, final BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("standardUnitId", String.valueOf(ECardId)));
        BaseHandler<ProductSpecRoot> handler = new BaseHandler<>(context, ApiInfo.Code_ProductSpecInfo,
                params, ProductSpecRoot.class);
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getECardConfirm(Context context, int puId, int num, final BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // type is fixed at 0, while puId and num come straight from the caller with no check here,
        // so a zero or negative quantity is sent as given.
        params.add(new BasicNameValuePair("type", String.valueOf(0)));
        params.add(new BasicNameValuePair("puId", String.valueOf(puId)));
        params.add(new BasicNameValuePair("num", String.valueOf(num)));
        // Unlike the two lookups, this handler also gets an extra text argument.
        BaseHandler<CommodityConfirmRoot> handler = new BaseHandler<>(context, ApiInfo.Code_CommodityConfirm, params, CommodityConfirmRoot.class, "处理中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}
