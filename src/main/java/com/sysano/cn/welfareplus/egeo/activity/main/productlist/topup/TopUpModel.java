/*
 * Builds and starts the network requests behind the top-up screen. The detail and spec lookups are
 * keyed by standardUnitId, and the order confirmation is for a single unit and includes the phone
 * number. Each method packs its parameters into a BaseHandler typed with the response class and
 * hands it the caller's listener before Start.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup;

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

public class TopUpModel implements TopUpContract.Model {

    @Override
    public void TopUpDetails(Context context, int TopUpId, final BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // Detail and spec both send the id as standardUnitId, so they describe the same product.
        params.add(new BasicNameValuePair("standardUnitId", String.valueOf(TopUpId)));
        BaseHandler<ProductDetailBaseRoot> handler = new BaseHandler<>(context, ApiInfo.Code_ProductDetail,
                params, ProductDetailBaseRoot.class);
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getTopUpSpecInfo(Context context, int TopUpId, final BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("standardUnitId", String.valueOf(TopUpId)));
        BaseHandler<ProductSpecRoot> handler = new BaseHandler<>(context, ApiInfo.Code_ProductSpecInfo,
                params, ProductSpecRoot.class);
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void TopUpConfirm(Context context, int TopUpId, String phone, final BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // type is fixed at 0 and num at 1, so each confirmation covers exactly one top-up. The
        // TopUpId argument is sent as puId, and the activity passes its selected unit id there.
        params.add(new BasicNameValuePair("type", String.valueOf(0)));
        params.add(new BasicNameValuePair("puId", String.valueOf(TopUpId)));
        params.add(new BasicNameValuePair("num", String.valueOf(1)));
        // The phone text is sent as given; the activity checks its format before it calls this.
        params.add(new BasicNameValuePair("phone", phone));
        // As in the e-card confirmation, this handler gets an extra text argument that the two
        // lookups do not.
        BaseHandler<CommodityConfirmRoot> handler = new BaseHandler<>(context, ApiInfo.Code_CommodityConfirm,
                params, CommodityConfirmRoot.class, "处理中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}
