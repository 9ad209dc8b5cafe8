/*
 * Builds and sends the network requests behind the contract's Model. Each method collects form
 * parameters, creates a BaseHandler with an ApiInfo code and the Root class used for parsing,
 * attaches the caller's listener and starts it. No state is kept between calls; each request gets
 * its own parameter list and handler.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UpdateHeadPicRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UserMessageNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyZoeModel implements MyZoeContract.Model {
    @Override
    public void FuCurrency(Context context, String UserToken, BaseHandler.OnPushDataListener pushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        // The Root class given here must match the listener's type argument in MyZoePresenter,
        // since the raw listener type lets a mismatch compile and the typed callback would then
        // fail its cast at runtime.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_FuCurrency, params, FuCurrencyRoot.class);
        // The listener is set before Start(), an order every method here keeps.
        handler.setOnPushDataListener(pushDataListener);
        handler.Start();
    }

    @Override
    public void getQiNiuToken(Context context, String UserToken, BaseHandler.OnPushDataListener pushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        // The platform value 7 is fixed here and in UpdateHeadPic; the device id comes from
        // MyApplication.
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // Passes an empty string as the fifth argument, where UserMessageNub and CallCenter pass
        // 加载中 ('loading'); FuCurrency uses the four-argument constructor.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_QiNiuToken, params, QiNiuTokenRoot.class, "");
        handler.setOnPushDataListener(pushDataListener);
        handler.Start();
    }

    @Override
    public void UpdateHeadPic(Context context, String HeadPicUrl, String UserToken, BaseHandler.OnPushDataListener pushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The picture URL goes first, then the same token, platform and device fields as
        // getQiNiuToken.
        params.add(new BasicNameValuePair("headPicUrl", HeadPicUrl));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_UpdateHeadPic, params, UpdateHeadPicRoot.class, "");
        handler.setOnPushDataListener(pushDataListener);
        handler.Start();
    }

    @Override
    public void UserMessageNub(Context context, String UserToken, BaseHandler.OnPushDataListener pushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // Unlike getQiNiuToken, this request sends no platformId.
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_UserMessageNub, params, UserMessageNubRoot.class, "加载中");
        handler.setOnPushDataListener(pushDataListener);
        handler.Start();
    }

    @Override
    public void CallCenter(Context context, int CompanyID, BaseHandler.OnPushDataListener pushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The int id is sent as its decimal text, so 12 becomes "12".
        params.add(new BasicNameValuePair("companyId", String.valueOf(CompanyID)));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_CallCenter, params, CallCenterRoot.class, "加载中");
        handler.setOnPushDataListener(pushDataListener);
        handler.Start();
    }

    @Override
    public void getExternalLinkUrl(Context context, BaseHandler.OnPushDataListener pushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // Sends only the device id, with no user token.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler handler = new BaseHandler(context, ApiInfo.Code_Dynamic, params, ExternalLinkUrlRoot.class, "加载中 ...");
        handler.setOnPushDataListener(pushDataListener);
        handler.Start();
    }
}
