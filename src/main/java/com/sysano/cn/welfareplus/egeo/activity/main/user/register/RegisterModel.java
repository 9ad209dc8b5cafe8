/*
 * Builds the form parameters for each registration request and hands them to a BaseHandler,
 * together with an ApiInfo endpoint, the entity class the response is parsed into and the progress
 * text to show. The caller's listener is attached before Start, and results reach the presenter
 * through it.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.register;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.register.entity.RegisterRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterModel implements RegisterContract.Model{
    @Override
    public void getVerificationCode(Context context, String Email, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mail", Email));
        // The code request sends "type" as the string "1"; no other request here sends a type.
        params.add(new BasicNameValuePair("type", String.valueOf(1)));
        // deviceId from MyApplication goes with both the code request and registration.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler baseHandler = new BaseHandler<>(context, ApiInfo.Code_Email_getVerificationCode,params, VerificationCodeRoot.class,"获取中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }

    @Override
    public void Register(Context context, String Email, String Code, String Password, String ConfirmPassword, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mail", Email));
        params.add(new BasicNameValuePair("verificationCode", Code));
        // Password and confirmPassword arrive already hashed by the activity and are sent as
        // given.
        params.add(new BasicNameValuePair("password", Password));
        params.add(new BasicNameValuePair("confirmPassword", ConfirmPassword));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // channelName is sent only with registration.
        params.add(new BasicNameValuePair("channelName", MyApplication.getChannelName()));

        BaseHandler baseHandler = new BaseHandler<>(context, ApiInfo.Code_Register,params, RegisterRoot.class,"注册中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }

    @Override
    public void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The token goes out under "ut"; in this flow it is the cookie value returned by a
        // successful registration.
        params.add(new BasicNameValuePair("ut", UserToken));
        BaseHandler baseHandler = new BaseHandler<>(context, ApiInfo.Code_UserInfo,params, UserInfoRoot.class,"加载中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }
}
