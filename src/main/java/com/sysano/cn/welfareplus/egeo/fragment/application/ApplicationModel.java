/*
 * Builds the request parameters for the application screen's three calls and gives each set to a
 * new BaseHandler. The handler parses the reply into the given root class and reports through the
 * listener that the presenter supplied. Nothing is returned; every result arrives later through
 * that listener.
 */
package com.sysano.cn.welfareplus.egeo.fragment.application;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 应用
 */
public class ApplicationModel implements ApplicationContract.Model {

    /**
     * 获取模版
     */
    @Override
    public void getModule(Context context, String UserToken, BaseHandler.OnPushDataListener listener) {
        // Sends the token, a fixed clientType and type of 1, and the device id, each as a string
        // pair.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("clientType", String.valueOf(1)));
        params.add(new BasicNameValuePair("type", String.valueOf(1)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        // Each call builds a fresh handler, so concurrent requests never share one. The last
        // argument is the loading text handed to the handler.
        BaseHandler<ModuleRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_getModule, params, ModuleRoot.class, "加载中 ...");
        // The listener is attached before Start so the result is delivered to it.
        mHandler.setOnPushDataListener(listener);
        mHandler.Start();
    }

    /**
     * 获取外链
     */
    @Override
    public void getExternalLink(Context context, int LinkId, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The link id is sent as a decimal string.
        params.add(new BasicNameValuePair("id", String.valueOf(LinkId)));

        BaseHandler<ExternalLinkRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_ExternalLink, params, ExternalLinkRoot.class, "加载中 ...");
        mHandler.setOnPushDataListener(listener);
        mHandler.Start();
    }

    /**
     * 获取内外链域名
     */
    @Override
    public void getExternalLinkUrl(Context context, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only the device id is sent. EshopFragment assigns Global.Post_DynamicApi just before
        // this request.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));

        BaseHandler<ExternalLinkUrlRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_Dynamic, params, ExternalLinkUrlRoot.class, "加载中 ...");
        mHandler.setOnPushDataListener(listener);
        mHandler.Start();
    }
}
