/*
 * Links the identity-check view to the model. Each method gives the model a listener that passes a
 * successful reply to the view method of the same name and shows any error text as a short toast.
 * On error the view is not called at all. The inherited mModel and mView must be set before any of
 * these methods run.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification.entity.AuthenticationCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class VerificationIdentityPresenter extends VerificationIdentityContract.Presenter {
    @Override
    public void getVerificationCode(Context context, String Email) {
        mModel.getVerificationCode(context, Email, new BaseHandler.OnPushDataListener<VerificationCodeRoot>() {
            @Override
            public void onPushDataEvent(VerificationCodeRoot data) {
                // The reply is passed to the view unchecked; any code or null check is left to the
                // view.
                mView.getVerificationCode(data);
            }

            @Override
            public void onPushError(String err) {
                // A failed request only shows a toast, so any progress or state the view holds
                // stays as it was.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void VerificationIdentity(Context context, String Email, String VerificationCode) {
        mModel.VerificationIdentity(context, Email, VerificationCode, new BaseHandler.OnPushDataListener<VerificationCodeRoot>() {
            @Override
            public void onPushDataEvent(VerificationCodeRoot data) {
                mView.VerificationIdentity(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getMobileAuthCode(Context context, String mobile, int type) {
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
    public void AuthenticationCode(Context context, String Mobile, String Code) {
        // The listener is typed to AuthenticationCodeRoot to match the reply class the model uses
        // for the mobile check.
        mModel.AuthenticationCode(context, Mobile, Code, new BaseHandler.OnPushDataListener<AuthenticationCodeRoot>() {
            @Override
            public void onPushDataEvent(AuthenticationCodeRoot Root) {
                mView.AuthenticationCode(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
