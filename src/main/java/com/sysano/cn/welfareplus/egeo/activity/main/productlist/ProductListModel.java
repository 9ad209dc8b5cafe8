/*
 * Builds form parameters for four product list requests and sends each one through a new
 * BaseHandler. Every method fills a NameValuePair list, creates a handler typed to the reply
 * class, attaches the caller's listener and then starts the handler. A reply therefore reaches the
 * listener given in that same call. Category and combination queries share one endpoint code and
 * differ in the id key and the type value they send. Search uses its own code and sends no type.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProductListModel implements ProductListContract.Model {


    /**
     * 根据分类获取商品数据
     */

    @Override
    public void getCategorySuList(Context mContext, int CategoryTreeNodeId, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize, BaseHandler.OnPushDataListener listener) {

        // Numbers are sent as strings through String.valueOf. For example, arguments (12, 1, 0, 1,
        // 1, 20) give categoryTreeNodeId=12, fubiPay=1, orderByType=0, sortRegulation=1, type=1,
        // pageNo=1 and pageSize=20, in that order.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("categoryTreeNodeId", String.valueOf(CategoryTreeNodeId)));

        params.add(new BasicNameValuePair("fubiPay", String.valueOf(FubiPay)));

        params.add(new BasicNameValuePair("orderByType", String.valueOf(orderByType)));

        params.add(new BasicNameValuePair("sortRegulation", String.valueOf(sortRegulation)));

        params.add(new BasicNameValuePair("type", String.valueOf(1)));

        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));

        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));

        // The reply is parsed into ProductSuListRoot. The last argument is the loading text handed
        // to the handler.
        BaseHandler mHandler = new BaseHandler<ProductSuListRoot>(mContext, ApiInfo.Code_CategorySuList, params, ProductSuListRoot.class, "加载中 ...");

        // The listener is attached before Start, so no reply can be handed over before it has a
        // receiver.
        mHandler.setOnPushDataListener(listener);

        mHandler.Start();

    }


    /**
     * 根据套装获取商品数据
     */
    @Override
    public void getSuCombinationList(Context mContext, int SuId, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize, String CouponUnitId, BaseHandler.OnPushDataListener listener) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // The combination id goes under its own key. Together with type 2 instead of 1, this is
        // what sets the request apart from the category query, which uses the same endpoint code.
        params.add(new BasicNameValuePair("standardUnitCombinationId", String.valueOf(SuId)));

        params.add(new BasicNameValuePair("fubiPay", String.valueOf(FubiPay)));

        params.add(new BasicNameValuePair("orderByType", String.valueOf(orderByType)));

        params.add(new BasicNameValuePair("sortRegulation", String.valueOf(sortRegulation)));

        params.add(new BasicNameValuePair("type", String.valueOf(2)));

        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));

        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));

        // couponUnitId is added only when one is given, so a null coupon leaves the key out of the
        // request instead of sending an empty value.
        if (CouponUnitId != null) {

            params.add(new BasicNameValuePair("couponUnitId", CouponUnitId));

        }

        BaseHandler mHandler = new BaseHandler<ProductSuListRoot>(mContext, ApiInfo.Code_CategorySuList, params, ProductSuListRoot.class, "加载中 ...");

        mHandler.setOnPushDataListener(listener);

        mHandler.Start();

    }

    /**
     * 获取购物车数量
     */
    @Override
    public void getShoppingtrolleyNub(Context mContext, BaseHandler.OnPushDataListener listener) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // The only parameter is the device id from the application class. The reply parses into
        // ShoppingtrolleyNubRoot under its own endpoint code.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        BaseHandler mHandler = new BaseHandler<ShoppingtrolleyNubRoot>(mContext, ApiInfo.Code_ShoppingtrolleyNub, params, ShoppingtrolleyNubRoot.class, "加载中 ...");

        mHandler.setOnPushDataListener(listener);

        mHandler.Start();

    }

    /**
     * 搜索商品
     */
    @Override
    public void SearchList(Context mContext, String SearchName, int FubiPay, int orderByType, int sortRegulation, int pageNo, int pageSize, BaseHandler.OnPushDataListener listener) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // The search text is sent as passed, with no check for null or empty. Unlike the two list
        // queries, no type parameter is added.
        params.add(new BasicNameValuePair("name", SearchName));

        params.add(new BasicNameValuePair("fubiPay", String.valueOf(FubiPay)));

        params.add(new BasicNameValuePair("orderByType", String.valueOf(orderByType)));

        params.add(new BasicNameValuePair("sortRegulation", String.valueOf(sortRegulation)));

        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));

        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));

        BaseHandler mHandler = new BaseHandler<ProductSuListRoot>(mContext, ApiInfo.Code_SearchList, params, ProductSuListRoot.class, "加载中 ...");

        mHandler.setOnPushDataListener(listener);

        mHandler.Start();

    }


}
