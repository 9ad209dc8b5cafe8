/*
 * Builds each commodity classification request as a list of name-value pairs, then hands it to a
 * new BaseHandler together with an ApiInfo code, the class to parse the reply into, and a loading
 * text. Every method follows the same order: fill the params, create the handler, attach the
 * caller's listener, then Start. No state is kept between calls, and each request gets its own
 * handler.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.CategoryNodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.entity.ClassificationRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.ProductSuListRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommodityClassificationModel implements CommodityClassificationContract.Model {
    @Override
    public void getCategoryList(Context context, BaseHandler.OnPushDataListener listener) {
        //得到条件集合
        List<NameValuePair> params = new ArrayList<>();
        // Requests tied to the device rather than to a category node send only the device id from
        // MyApplication.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        //创建消息发送器
        BaseHandler handler = new BaseHandler<>(context, ApiInfo.Code_CategoryList, params, ClassificationRoot.class, "加载中 ...");
        // The listener is attached before Start so it is already set when the request begins.
        handler.setOnPushDataListener(listener);//设置回调接口
        // 开始执行
        handler.Start();
    }

    @Override
    public void getCategoryNode(Context context, int categoryTreeNodeId, BaseHandler.OnPushDataListener listener) {
        //得到条件集合
        List<NameValuePair> params = new ArrayList<>();
        // The int id is sent as its decimal text, so 12 becomes "12".
        params.add(new BasicNameValuePair("categoryTreeNodeId", String.valueOf(categoryTreeNodeId)));
        //创建消息发送器
        BaseHandler handler = new BaseHandler<>(context, ApiInfo.Code_CategoryNode, params, CategoryNodeRoot.class, "加载中 ...");
        handler.setOnPushDataListener(listener);//设置回调接口
        // 开始执行
        handler.Start();
    }

    @Override
    public void getShoppingtrolleyNub(Context context, BaseHandler.OnPushDataListener listener) {
        //得到条件集合
        List<NameValuePair> params = new ArrayList<>();
        // Same device-id-only request as getCategoryList, but with the Code_ShoppingtrolleyNub
        // code and a ShoppingtrolleyNubRoot reply.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        //创建消息发送器
        BaseHandler handler = new BaseHandler<>(context, ApiInfo.Code_ShoppingtrolleyNub, params, ShoppingtrolleyNubRoot.class, "加载中 ...");
        handler.setOnPushDataListener(listener);//设置回调接口
        // 开始执行
        handler.Start();
    }

    @Override
    public void getCategorySuList(Context context, int CategoryTreeNodeId, int FubiPay, int orderByType,
                                  int sortRegulation, int pageNo, int pageSize, BaseHandler.OnPushDataListener listener) {
        //得到条件集合
        List<NameValuePair> params = new ArrayList<>();
        // The capitalised CategoryTreeNodeId parameter is sent under the key "categoryTreeNodeId".
        params.add(new BasicNameValuePair("categoryTreeNodeId", String.valueOf(CategoryTreeNodeId)));
        params.add(new BasicNameValuePair("fubiPay", String.valueOf(FubiPay)));
        params.add(new BasicNameValuePair("orderByType", String.valueOf(orderByType)));
        params.add(new BasicNameValuePair("sortRegulation", String.valueOf(sortRegulation)));
        // type is always sent as "1"; callers have no parameter to change it.
        params.add(new BasicNameValuePair("type", String.valueOf(1)));
        // For example, pageNo 2 with pageSize 20 goes out as pageNo="2" and pageSize="20".
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        //创建消息发送器
        BaseHandler handler = new BaseHandler<>(context, ApiInfo.Code_CategorySuList, params, ProductSuListRoot.class, "加载中 ...");
        handler.setOnPushDataListener(listener);//设置回调接口
        // 开始执行
        handler.Start();
    }

    @Override
    public void getExternalLink(Context context, int LinkId, BaseHandler.OnPushDataListener listener) {
        //得到条件集合
        List<NameValuePair> params = new ArrayList<>();
        // The link id goes out under the plain key "id".
        params.add(new BasicNameValuePair("id", String.valueOf(LinkId)));
        //创建消息发送器
        BaseHandler handler = new BaseHandler<>(context, ApiInfo.Code_ExternalLink, params, ExternalLinkRoot.class, "加载中 ...");
        handler.setOnPushDataListener(listener);//设置回调接口
        // 开始执行
        handler.Start();
    }

    @Override
    public void getExternalLinkUrl(Context context, BaseHandler.OnPushDataListener listener) {
        //得到条件集合
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        //创建消息发送器
        BaseHandler handler = new BaseHandler<>(context, ApiInfo.Code_Dynamic, params, ExternalLinkUrlRoot.class, "加载中 ...");
        handler.setOnPushDataListener(listener);//设置回调接口
        // 开始执行
        handler.Start();
    }
}
