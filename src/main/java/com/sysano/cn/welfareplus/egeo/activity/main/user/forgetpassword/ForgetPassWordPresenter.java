/*
 * Sends the forgot-password and verification-code requests to the model and routes each reply
 * back. A successful payload goes to the view method of the same name. An error string is shown as
 * a short toast using the context passed in, so the view is never told about a failure. Both
 * context parameters are final because the anonymous listeners capture them for that toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.ForgetPassWordRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * 类名：ForgetPassWordPresenter
 * 类描述：Presenter
 */
public class ForgetPassWordPresenter extends ForgetPassWordContract.Presenter{

    @Override
    public void ForgetPassWord(final Context context, String Email,String VerificationCode,String password, String confirmPassword) {
        // Dereferences mModel here and mView in the callback, so both must be attached by the base
        // presenter before this runs. The reply arrives later through the listener, not as a
        // return value.
        mModel.ForgetPassWord(context, Email, VerificationCode,password, confirmPassword, new BaseHandler.OnPushDataListener<ForgetPassWordRoot>() {
            @Override
            public void onPushDataEvent(ForgetPassWordRoot data) {
                mView.ForgetPassWord(data);
            }
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getVerificationCode(final Context context, String Email) {
        mModel.getVerificationCode(context,Email, new BaseHandler.OnPushDataListener<VerificationCodeRoot>() {
            @Override
            public void onPushDataEvent(VerificationCodeRoot data) {
                mView.getVerificationCode(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }


}
