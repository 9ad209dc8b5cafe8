/*
 * Links the password screen's view to its model. Each method calls the model method of the same
 * name with an anonymous listener typed to the expected response entity. On success the parsed
 * entity goes unchanged to the view method of the same name. On error the message is shown as a
 * short toast and the view is not called. mModel and mView come from BasePresenter.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.ForgetPassWordRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.entity.PaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class SetPasswordPresenter extends SetPasswordContract.Presenter{
    @Override
    public void getVerificationCode(final Context context, String EmailCode) {
        // context is final so that the anonymous listener can still use it for the error toast
        // when the reply arrives.
        mModel.getVerificationCode(context, EmailCode ,new BaseHandler.OnPushDataListener<VerificationCodeRoot>() {
            @Override
            public void onPushDataEvent(VerificationCodeRoot Data) {
                // Data is not checked here, so a null entity or a failure code inside it is left
                // for the view to handle.
                mView.getVerificationCode(Data);
            }
            @Override
            public void onPushError(String err) {
                // Errors go only to a toast, so the view is not told that the request failed.
                ToastUtil.showShortToast(context,err);
            }
        });
    }
    @Override
    public void setPassWord(final Context context, String Email, String VerificationCode, String password, String confirmPassword) {
        mModel.setPassWord(context,Email,VerificationCode,password,confirmPassword,new BaseHandler.OnPushDataListener<ForgetPassWordRoot>() {
            @Override
            public void onPushDataEvent(ForgetPassWordRoot Data) {
                mView.setPassWord(Data);
            }
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }
    @Override
    public void SetPaymentPassword(final Context context, String Email, String VerificationCode, String password, String confirmPassword,int type) {
        // type is passed through unchanged and only chooses the model's progress message.
        mModel.SetPaymentPassword(context, Email, VerificationCode, password, confirmPassword, type, new BaseHandler.OnPushDataListener<PaymentCodeRoot>() {
            @Override
            public void onPushDataEvent(PaymentCodeRoot Data) {
                mView.SetPaymentPassword(Data);
            }
            @Override
            public void onPushError(String err) {
                // Same error handling as the other two methods: a toast and no view callback.
                ToastUtil.showShortToast(context,err);
            }
        });
    }
}
