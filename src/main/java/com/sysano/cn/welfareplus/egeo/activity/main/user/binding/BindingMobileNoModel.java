/*
 * Turns the two bind-phone actions into form requests. Each method builds a list of name/value
 * pairs, creates a BaseHandler typed to the response entity, attaches the caller's listener and
 * starts it. Nothing is kept between calls; every call builds a new parameter list and a new
 * handler.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.binding;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.binding.entity.BindingMobileRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @func 绑定手机Model
 */

public class BindingMobileNoModel implements BindingMobileNoContract.Model {
    @Override
    public void getMobileAuthCode(Context context, String mobile, int type, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        // The device id is read from MyApplication on every call, so both requests send it along
        // with the user-supplied fields.
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The generic type and class argument make VerificationCodeRoot the entity the response is
        // read into, and the endpoint is ApiInfo.Code_MobileAuthCode.
        BaseHandler getVerificationCodeHandler = new BaseHandler<VerificationCodeRoot>(context, ApiInfo.Code_MobileAuthCode, params, VerificationCodeRoot.class, "获取中 ...");
        // The listener is set before Start() is called, so whatever Start() produces already has a
        // callback to go to.
        getVerificationCodeHandler.setOnPushDataListener(onPushDataListener);
        getVerificationCodeHandler.Start();
    }
    @Override
    public void bindingMobile(Context context, String mobile, String identityCode, String UserToken, int type, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("identityCode", identityCode));
        // The user token is sent under the key "ut". The type is sent as its decimal text, so type
        // 1 becomes "1".
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler BindingMobileHandler = new BaseHandler<BindingMobileRoot>(context, ApiInfo.Code_BindingMobile, params, BindingMobileRoot.class, "绑定中 ...");
        BindingMobileHandler.setOnPushDataListener(onPushDataListener);
        BindingMobileHandler.Start();
    }
}
