/*
 * Sends the shop screen's five requests to the server. Each method builds a list of form
 * name-value pairs and creates a BaseHandler typed to the entity class the reply is parsed into.
 * It then gives that handler the caller's listener, starts it and returns at once, so the result
 * arrives later through the listener. No state is kept between calls, and every request gets a new
 * handler. Four of the requests carry the device id from MyApplication, and two of those also
 * carry the user token.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商城
 */

public class EshopModel implements EshopContract.Model {

    /**
     * 获取用户信息
     *
     * @param listener
     */
    @Override
    public void getUserInfo(Context context, String UserToken, final BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The token is sent under "ut" exactly as given, with no check for null or empty.
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        BaseHandler<UserInfoRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_UserInfo, params, UserInfoRoot.class, "");
        mHandler.setOnPushDataListener(listener);
        // The listener is set before Start so the handler already holds it when the request
        // begins.
        mHandler.Start();
    }

    /**
     * 获取模版
     *
     * @param listener
     */
    @Override
    public void getModule(Context context, String UserToken, final BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ut", UserToken));
        // clientType and type always go out as the fixed strings "1" and "0"; callers cannot
        // change them.
        params.add(new BasicNameValuePair("clientType", String.valueOf(1)));
        params.add(new BasicNameValuePair("type", String.valueOf(0)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        BaseHandler<ModuleRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_getModule, params, ModuleRoot.class, "加载中 ...");
        mHandler.setOnPushDataListener(listener);
        mHandler.Start();
    }

    /**
     * 获取购物车数量
     *
     * @param listener
     */
    @Override
    public void getShoppingtrolleyNub(Context context, final BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only the device id is sent, so the cart count request carries no user token.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        BaseHandler<ShoppingtrolleyNubRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_ShoppingtrolleyNub, params, ShoppingtrolleyNubRoot.class, "加载中 ...");
        mHandler.setOnPushDataListener(listener);
        mHandler.Start();
    }

    /**
     * 获取外链
     *
     * @param listener
     */
    @Override
    public void getExternalLink(final Context context, int LinkId, final BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The link id is sent as its decimal text under "id", so LinkId 42 becomes "42"; this
        // request sends neither a device id nor a token.
        params.add(new BasicNameValuePair("id", String.valueOf(LinkId)));

        BaseHandler<ExternalLinkRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_ExternalLink, params, ExternalLinkRoot.class, "加载中 ...");
        mHandler.setOnPushDataListener(listener);
        mHandler.Start();
    }

    /**
     * 获取内外链域名
     *
     * @param listener
     */
    @Override
    public void getExternalLinkUrl(Context context, final BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        // This request goes to ApiInfo.Code_Dynamic and sends only the device id.
        BaseHandler<ExternalLinkUrlRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_Dynamic, params, ExternalLinkUrlRoot.class, "加载中 ...");
        mHandler.setOnPushDataListener(listener);
        mHandler.Start();
    }
}
