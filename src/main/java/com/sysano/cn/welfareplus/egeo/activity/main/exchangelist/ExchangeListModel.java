/*
 * Builds the request parameters for the two exchange list calls and starts a BaseHandler for each.
 * The handler parses the response into the given root class and reports it through the listener.
 * Neither method returns a result; output arrives only through the listener.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.exchangelist;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExchangeListModel implements ExchangeListContract.Model {
    @Override
    public void getSuCombinationList(Context context, int SuId, int CouponUnitId, int pageNo, int pageSize, BaseHandler.OnPushDataListener pushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // SuId goes out under the combination id key, and the activity passes the coupon's goods
        // id here.
        params.add(new BasicNameValuePair("standardUnitCombinationId", String.valueOf(SuId)));
        params.add(new BasicNameValuePair("couponUnitId", String.valueOf(CouponUnitId)));
        // The next four keys carry constant values on every call, so callers cannot vary them.
        params.add(new BasicNameValuePair("fubiPay", String.valueOf(0)));
        params.add(new BasicNameValuePair("orderByType", String.valueOf(0)));
        params.add(new BasicNameValuePair("sortRegulation", String.valueOf(0)));
        params.add(new BasicNameValuePair("type", String.valueOf(2)));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        BaseHandler baseHandler = new BaseHandler<ProductSuListRoot>(context, ApiInfo.Code_CategorySuList, params, ProductSuListRoot.class, "加载中 ...");
        // The listener is set before Start so the response has somewhere to go.
        baseHandler.setOnPushDataListener(pushDataListener);
        baseHandler.Start();
    }

    @Override
    public void getShoppingtrolleyNub(Context context, BaseHandler.OnPushDataListener pushDataListener) {
        // The cart count call sends an empty parameter list.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        BaseHandler baseHandler = new BaseHandler<ShoppingtrolleyNubRoot>(context, ApiInfo.Code_ShoppingtrolleyNub, params, ShoppingtrolleyNubRoot.class, "加载中 ...");
        baseHandler.setOnPushDataListener(pushDataListener);
        baseHandler.Start();
    }
}
