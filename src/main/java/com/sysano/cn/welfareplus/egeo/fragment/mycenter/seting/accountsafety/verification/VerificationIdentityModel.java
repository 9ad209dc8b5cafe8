/*
 * Sends four network requests for identity checks: asking for an email code, checking an email
 * code, asking for a mobile code, and checking a mobile code. Each method puts its form fields
 * into a list of name-value pairs. It then builds a BaseHandler for one ApiInfo endpoint and reply
 * class, attaches the caller's listener, and starts it. Replies and errors reach the caller only
 * through that listener. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification.entity.AuthenticationCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VerificationIdentityModel implements VerificationIdentityContract.Model {
    @Override
    public void getVerificationCode(Context context,String Email,BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>(); // 封装请求参数
        params.add(new BasicNameValuePair("mail", Email));
        // The email code request always sends type 0. The mobile request below takes its type from
        // the caller instead.
        params.add(new BasicNameValuePair("type",String.valueOf(0)));
        // Only the two code-request calls send the device id. The two checking calls send just the
        // address or number and the code.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<VerificationCodeRoot> handler = new BaseHandler<>(context,
                ApiInfo.Code_Email_getVerificationCode, params, VerificationCodeRoot.class, "获取中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start(); // 开始请求数据

    }

    @Override
    public void VerificationIdentity(Context context, String Email, String VerificationCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>(); // 封装请求参数
        params.add(new BasicNameValuePair("mail", Email));
        params.add(new BasicNameValuePair("verificationCode", VerificationCode));
        // The email check parses its reply into the same VerificationCodeRoot class as the email
        // code request.
        BaseHandler<VerificationCodeRoot> handler = new BaseHandler<>(context,
                ApiInfo.Code_Verification, params, VerificationCodeRoot.class, "验证中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start(); // 开始请求数据
    }

    @Override
    public void getMobileAuthCode(Context context, String mobile, int type, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>(); // 封装请求参数
        params.add(new BasicNameValuePair("mobile", mobile));
        // The int type is sent as its decimal string, with no range check here.
        params.add(new BasicNameValuePair("type",String.valueOf(type)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler<VerificationCodeRoot> handler = new BaseHandler<>(context,
                ApiInfo.Code_MobileAuthCode, params, VerificationCodeRoot.class, "获取中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start(); // 开始请求数据
    }

    @Override
    public void AuthenticationCode(Context context, String Mobile, String Code, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<>(); // 封装请求参数
        params.add(new BasicNameValuePair("mobile", Mobile));
        params.add(new BasicNameValuePair("mobileCode", Code));
        // The mobile check is the only one of the four calls that parses its reply as
        // AuthenticationCodeRoot.
        BaseHandler<AuthenticationCodeRoot> handler = new BaseHandler<>(context,
                ApiInfo.Code_AuthenticationCode, params, AuthenticationCodeRoot.class, "验证中 ...");
        handler.setOnPushDataListener(onPushDataListener);
        handler.Start(); // 开始请求数据
    }
}
