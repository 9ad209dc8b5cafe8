/*
 * Links the login view to the model. Each method forwards its arguments with a typed listener, so
 * successful replies go to the view and error strings become short toasts. Both the password login
 * and the mobile login end in View.Login, so the view treats the two replies the same way. Context
 * is final in each method because the anonymous listener captures it for the toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.login;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.LoginRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void getMobileAuthCode(final Context context, String mobile, int type) {
        mModel.getMobileAuthCode(context, mobile, type, new BaseHandler.OnPushDataListener<VerificationCodeRoot>() {
            @Override
            public void onPushDataEvent(VerificationCodeRoot data) {
                mView.getMobileAuthCode(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void MobileLogin(final Context context, String mobile, String identityCode) {
        mModel.MobileLogin(context, mobile, identityCode, new BaseHandler.OnPushDataListener<LoginRoot>() {
            @Override
            public void onPushDataEvent(LoginRoot data) {
                mView.Login(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void onLogin(final Context context, String Email, String password) {
        mModel.Login(context, Email, password, new BaseHandler.OnPushDataListener<LoginRoot>() {
                    @Override
                    public void onPushDataEvent(LoginRoot data) {
                        mView.Login(data);
                    }

                    @Override
                    public void onPushError(String err) {
                        ToastUtil.showShortToast(context, err);
                    }
                });
    }

    @Override
    public void getUserInfo(final Context context, String UserToken) {
        mModel.getUserInfo(context, UserToken, new BaseHandler.OnPushDataListener<UserInfoRoot>() {
            @Override
            public void onPushDataEvent(UserInfoRoot data) {
                mView.getUserInfo(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
