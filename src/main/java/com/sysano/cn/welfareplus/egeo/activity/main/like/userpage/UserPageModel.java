/*
 * Builds the form parameters for four user-page requests and hands each set to a new BaseHandler,
 * tagged with an ApiInfo code and the class to parse the reply into. Every method follows the same
 * sequence: fill a NameValuePair list, construct the handler with the result class and a loading
 * text, attach the caller's listener, then call Start. The received and sent praise lists share
 * one endpoint code and differ only in the "type" value, plus an extra "f" field on the sent list.
 * Each request carries the user token and the device id from MyApplication.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.ZanRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserPageModel implements UserPageContract.Model {


    @Override
    public void getUserZanInfo(Context context, int UserID, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        // Parsed replies go to the listener as UserInfoRoot. The caller receives nothing from this
        // method itself.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mpUserId", String.valueOf(UserID)));
        params.add(new BasicNameValuePair("ut", UserToken));
        // The platform id is a fixed string here and in getBePraisedPersonInfo. The two list
        // requests do not send it.
        params.add(new BasicNameValuePair("platformId","7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<UserInfoRoot> handler = new BaseHandler<UserInfoRoot>(context, ApiInfo.Code_ZanUserInfo, params, UserInfoRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        // The listener is attached before Start so it is already in place when the handler reports
        // a result or an error.
        handler.Start();
    }

    @Override
    public void getReceiveZanList(Context context, int UserID, int pageNo, int pageSize, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // pageNo and pageSize are passed through unchanged. The model does not check their ranges.
        params.add(new BasicNameValuePair("mpUserId", String.valueOf(UserID)));
        //Type: 前端传递0代表获得 传递1代表给
        params.add(new BasicNameValuePair("type", String.valueOf(0)));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // Uses the same endpoint and result class as getSendOutZanList, so the "type" value alone
        // decides which list the server returns.
        BaseHandler<ZanRoot> handler = new BaseHandler<ZanRoot>(context, ApiInfo.Code_UserZanList, params, ZanRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getSendOutZanList(Context context, int UserID, int pageNo, int pageSize, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mpUserId", String.valueOf(UserID)));
        //Type: 前端传递0代表获得 传递1代表给
        params.add(new BasicNameValuePair("type", String.valueOf(1)));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        params.add(new BasicNameValuePair("ut", UserToken));
        // Only the sent list sends "f" (always 0). The received list omits it.
        params.add(new BasicNameValuePair("f", String.valueOf(0)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<ZanRoot> handler = new BaseHandler<ZanRoot>(context, ApiInfo.Code_UserZanList, params, ZanRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }

    @Override
    public void getBePraisedPersonInfo(Context context, String UserToken, int TargetID, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        // Unlike the other three requests, this one identifies the person by targetId and sends no
        // mpUserId.
        params.add(new BasicNameValuePair("targetId", String.valueOf(TargetID)));
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("f", String.valueOf(0)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The result class comes from the dotzan entity package rather than userpage.entity.
        BaseHandler<BePraisedPersonInfoRoot> handler = new BaseHandler<BePraisedPersonInfoRoot>(context, ApiInfo.Code_BePraisedPersonInfo, params, BePraisedPersonInfoRoot.class, "加载中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start();
    }
}
