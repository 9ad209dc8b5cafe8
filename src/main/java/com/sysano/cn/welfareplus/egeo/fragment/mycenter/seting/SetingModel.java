/*
 * Builds each request's parameter list and starts a BaseHandler. The handler receives the API
 * code, the response class to parse into and a progress text. The caller's listener is attached so
 * parsed results or errors flow back to the presenter.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.entity.LoginOutRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 设置Model
 */

public class SetingModel implements SetingContract.Model {
    /**
     * 获取个人用户信息
     */
    @Override
    public void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        // Every user-info request sends the token as "ut", the fixed platformId value "7" and the
        // device ID from MyApplication.
        params.add(new BasicNameValuePair("platformId", "7"));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The response is parsed into UserInfoRoot, and "加载中 ..." is passed as the handler's
        // progress text.
        BaseHandler<UserInfoRoot> handler = new BaseHandler<>(context, ApiInfo.Code_UserInfo, params,UserInfoRoot.class,"加载中 ...");
        handler.setOnPushDataListener(listener);
        // The listener is attached before Start, so the callbacks for this request reach the
        // presenter.
        handler.Start();
    }
    /**
     * 退出登录接口
     */
    @Override
    public void LoginOut(Context context, BaseHandler.OnPushDataListener listener) {
        // The logout request sends an empty parameter list. Unlike the user-info call, no token is
        // added here.
        List<NameValuePair> params = new ArrayList<>();
        BaseHandler<LoginOutRoot> handler = new BaseHandler<>(context, ApiInfo.Code_LoginOut, params,LoginOutRoot.class,"退出中 ...");
        handler.setOnPushDataListener(listener);
        handler.Start();
    }
}
