/*
 * Builds and starts the two email password-recovery requests. Each method assembles name/value
 * pairs, adds the device id from MyApplication, and creates a BaseHandler typed to its response
 * entity. It attaches the caller's listener before calling Start(). No state is kept between
 * calls.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.ForgetPassWordRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @func 找回密码Model
 */

public class ForgetPassWordModel implements ForgetPassWordContract.Model {
    @Override
    public void ForgetPassWord(Context context, String Email, String VerificationCode, String password, String confirmPassword, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The email goes under the key "mail" in both requests. The passwords are sent as
        // received, and the activity passes MD5 digests for both.
        params.add(new BasicNameValuePair("mail", Email));
        params.add(new BasicNameValuePair("verificationCode", VerificationCode));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("confirmPassword", confirmPassword));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler ForgetPasswordHandler = new BaseHandler<ForgetPassWordRoot>(context, ApiInfo.Code_ForgetPassWord, params, ForgetPassWordRoot.class, "处理中 ...");
        ForgetPasswordHandler.setOnPushDataListener(onPushDataListener);
        ForgetPasswordHandler.Start();
    }

    @Override
    public void getVerificationCode(Context context, String Email, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mail", Email));
        // The type is fixed at 2 here, unlike the bind-phone model, which takes its type from the
        // caller.
        params.add(new BasicNameValuePair("type", String.valueOf(2)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // VerificationCodeRoot is the entity for this response, the same class the bind-phone code
        // request uses.
        BaseHandler getVerificationCodeHandler = new BaseHandler<VerificationCodeRoot>(context, ApiInfo.Code_Email_getVerificationCode, params, VerificationCodeRoot.class, "获取中 ...");
        getVerificationCodeHandler.setOnPushDataListener(onPushDataListener);
        getVerificationCodeHandler.Start();
    }
}
