/*
 * Builds a form parameter list and starts a BaseHandler request for each of three operations:
 * requesting an email code, resetting the login password, and setting the payment password. Every
 * method adds the device id from MyApplication and passes the handler the response entity class to
 * parse into, along with a progress message. It then attaches the caller's listener and starts the
 * request. Results reach the caller only through that listener, since none of the methods returns
 * anything.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.ForgetPassWordRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.entity.PaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SetPasswordModel implements SetPasswordContract.Model {
    @Override
    public void getVerificationCode(Context context, String EmailCode, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> VerificationCodeParam = new ArrayList<NameValuePair>();
        VerificationCodeParam.add(new BasicNameValuePair("mail",EmailCode));
        // This method always sends "0" as the type field.
        VerificationCodeParam.add(new BasicNameValuePair("type",String.valueOf(0)));
        VerificationCodeParam.add(new BasicNameValuePair("deviceId",MyApplication.getDeviceID()));
        BaseHandler VerificationCodeHandler = new BaseHandler(
                context,
                ApiInfo.Code_Email_getVerificationCode,
                VerificationCodeParam,
                VerificationCodeRoot.class,
                "获取中 ...");
        // The listener is attached before Start(), so the response of the request that Start()
        // sends has a listener to go to.
        VerificationCodeHandler.setOnPushDataListener(onPushDataListener);
        VerificationCodeHandler.Start();
    }

    @Override
    public void setPassWord(Context context, String Email, String VerificationCode, String password, String confirmPassword, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> ForgetPassWordParam = new ArrayList<NameValuePair>();
        ForgetPassWordParam.add(new BasicNameValuePair("mail",Email));
        ForgetPassWordParam.add(new BasicNameValuePair("verificationCode",VerificationCode));
        ForgetPassWordParam.add(new BasicNameValuePair("password",password));
        ForgetPassWordParam.add(new BasicNameValuePair("confirmPassword",confirmPassword));
        ForgetPassWordParam.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        // The reply is parsed as ForgetPassWordRoot, the same entity the View contract expects for
        // setPassWord.
        BaseHandler ForgetPassWordHandler = new BaseHandler(
                context,
                ApiInfo.Code_ForgetPassWord,
                ForgetPassWordParam,
                ForgetPassWordRoot.class,
                "修改中 ...");
        ForgetPassWordHandler.setOnPushDataListener(onPushDataListener);
        ForgetPassWordHandler.Start();
    }

    @Override
    public void SetPaymentPassword(Context context, String Email, String VerificationCode, String password, String confirmPassword,int type, BaseHandler.OnPushDataListener onPushDataListener) {
        // Sends the same five fields as setPassWord, only in a different order.
        List<NameValuePair> PaymentCodeParam = new ArrayList<NameValuePair>();
        PaymentCodeParam.add(new BasicNameValuePair("mail",Email));
        PaymentCodeParam.add(new BasicNameValuePair("password",password));
        PaymentCodeParam.add(new BasicNameValuePair("confirmPassword",confirmPassword));
        PaymentCodeParam.add(new BasicNameValuePair("verificationCode",VerificationCode));
        PaymentCodeParam.add(new BasicNameValuePair("deviceId", MyApplication.getDeviceID()));
        BaseHandler PaymentCodeHandler = null;
        // type changes only the progress text: 1 shows "设置中 ..." and 2 shows "修改中 ...". Both cases
        // use the same endpoint, parameters and response class. Only 1 and 2 create a handler.
        switch(type) {
            case 1:
                PaymentCodeHandler = new BaseHandler(context, ApiInfo.Code_SetPaymentPassword, PaymentCodeParam, PaymentCodeRoot.class, "设置中 ...");
                break;
            case 2:
                PaymentCodeHandler = new BaseHandler(context, ApiInfo.Code_SetPaymentPassword, PaymentCodeParam, PaymentCodeRoot.class, "修改中 ...");
                break;
        }
        // The handler is built, given its listener and started within a single call, and nothing
        // keeps a reference to it afterwards.
        PaymentCodeHandler.setOnPushDataListener(onPushDataListener);
        PaymentCodeHandler.Start();
    }
}
