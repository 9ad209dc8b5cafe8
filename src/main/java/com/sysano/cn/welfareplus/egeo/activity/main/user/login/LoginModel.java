/*
 * Builds the form parameters for each login request and hands them to a new BaseHandler together
 * with an endpoint code, the class to parse the reply into, and progress text. Each call creates
 * its own handler, attaches the caller's listener and calls Start, so requests share no state.
 * Every request carries the device ID from MyApplication, and every request except the auth-code
 * request also sends platformId "7".
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.login;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.LoginRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginModel implements LoginContract.Model {

    @Override
    public void getMobileAuthCode(Context context, String mobile, int type, BaseHandler.OnPushDataListener onPushDataListener) {
        // The auth-code request is the only one without platformId. It sends the mobile number,
        // the code type and the device ID.
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("mobile", mobile));
        // The int type is sent as text, so type 2 is sent as "2".
        parameters.add(new BasicNameValuePair("type", String.valueOf(type)));
        parameters.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The reply is parsed as VerificationCodeRoot, the same type that View.getMobileAuthCode
        // receives.
        BaseHandler<VerificationCodeRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_MobileAuthCode, parameters, VerificationCodeRoot.class, "获取中 ...");
        // The listener is attached before Start so the handler has somewhere to deliver the result
        // or the error.
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }

    @Override
    public void MobileLogin(Context context, String mobile, String identityCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("mobile", mobile));
        parameters.add(new BasicNameValuePair("identityCode", identityCode));
        parameters.add(new BasicNameValuePair("platformId", "7"));
        parameters.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<LoginRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_MobileLogin, parameters, LoginRoot.class, "登录中 ...");
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }

    @Override
    public void Login(Context context, String Email, String pwd, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> parameters = new ArrayList<>();
        // The email the user typed is sent under the key "name", not "email".
        parameters.add(new BasicNameValuePair("name", Email));
        parameters.add(new BasicNameValuePair("password", pwd));
        parameters.add(new BasicNameValuePair("platformId", "7"));
        parameters.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // Password login uses the same LoginRoot type and the same progress text as the mobile
        // login, so the presenter can send both replies to one view method.
        BaseHandler<LoginRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_Login, parameters, LoginRoot.class, "登录中 ...");
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }

    @Override
    public void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> parameters = new ArrayList<>();
        // The user token goes under the short key "ut". This request also uses the Code_UserInfo
        // endpoint and parses into UserInfoRoot, the same type the profile screen uses.
        parameters.add(new BasicNameValuePair("ut", UserToken));
        parameters.add(new BasicNameValuePair("platformId", "7"));
        parameters.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<UserInfoRoot> mHandler = new BaseHandler<>(context, ApiInfo.Code_UserInfo, parameters, UserInfoRoot.class, "加载中 ...");
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }
}
