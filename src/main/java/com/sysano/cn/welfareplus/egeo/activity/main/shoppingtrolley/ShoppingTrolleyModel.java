/*
 * Builds the form parameters for each shopping-cart request and hands them to a new BaseHandler,
 * along with an ApiInfo request code and the entity class the response is parsed into. Every
 * method follows the same order: build the NameValuePair list, construct the handler, attach the
 * caller's OnPushDataListener, then call Start(). No state is kept between calls. Each request
 * gets its own handler, and results reach only the listener passed in.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyNubOperationRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.shoppingTrolleyDeleteRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShoppingTrolleyModel implements ShoppingTrolleyContract.Model {
    @Override
    public void getShoppingTrolleyList(final Context context, int PageNo, BaseHandler.OnPushDataListener dataListener) {
        // The page number is sent as text, so PageNo 2 becomes "2". pageSize is fixed at 100, so
        // one page holds up to 100 cart rows.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pageNo", String.valueOf(PageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(100)));
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_ShoppingTrolleyList, params, ShoppingTrolleyListRoot.class,"加载中 ...");
        // The listener is set before Start() so that it is in place when the request begins.
        mHandler.setOnPushDataListener(dataListener);
        mHandler.Start();
    }

    @Override
    public void shoppingTrolleyDelete(Context context, int DeleteId, BaseHandler.OnPushDataListener dataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The row is sent under the key "id", unlike the quantity calls, which use "cartItemId".
        params.add(new BasicNameValuePair("id", String.valueOf(DeleteId)));
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_ShoppingTrolleyDelete, params, shoppingTrolleyDeleteRoot.class,"删除中 ...");
        mHandler.setOnPushDataListener(dataListener);
        mHandler.Start();
    }

    @Override
    public void shoppingTrolleyNubMinus(Context context, int CartItemId, BaseHandler.OnPushDataListener dataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("cartItemId", String.valueOf(CartItemId)));
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_ShoppingTrolleyNubMinus, params, ShoppingTrolleyNubOperationRoot.class,"处理中 ...");
        mHandler.setOnPushDataListener(dataListener);
        mHandler.Start();
    }

    @Override
    public void shoppingTrolleyNubAddKey(Context context, int CartItemId, BaseHandler.OnPushDataListener dataListener) {
        // This is the same as shoppingTrolleyNubMinus except for the ApiInfo code. Both parse into
        // ShoppingTrolleyNubOperationRoot.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("cartItemId", String.valueOf(CartItemId)));
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_ShoppingTrolleyNubAddKey, params, ShoppingTrolleyNubOperationRoot.class,"处理中 ...");
        mHandler.setOnPushDataListener(dataListener);
        mHandler.Start();
    }

    @Override
    public void commodityConfirm(Context context, String SpliceCartItemId, BaseHandler.OnPushDataListener dataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", String.valueOf(1)));/*购物车下单*/
        // The joined id string is sent unchanged; its format is whatever the caller built.
        params.add(new BasicNameValuePair("cartItemIds", SpliceCartItemId));
        BaseHandler mHandler = new BaseHandler(context, ApiInfo.Code_CommodityConfirm, params, CommodityConfirmRoot.class,"处理中 ...");
        mHandler.setOnPushDataListener(dataListener);
        mHandler.Start();
    }
}
