/*
 * Links the bind-phone view to its model. Each action forwards its arguments to mModel with an
 * anonymous listener. That listener hands a success result straight to mView and turns an error
 * message into a short toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.binding;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.binding.entity.BindingMobileRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * @func 绑定手机界面Presenter
 */
public class BindingMobileNoPresenter extends BindingMobileNoContract.Presenter {

    @Override
    public void getMobileAuthCode(final Context context, String mobile, int type) {
        // The parsed VerificationCodeRoot is passed to the view as it is; checking its code is
        // left to the view.
        mModel.getMobileAuthCode(context, mobile, type, new BaseHandler.OnPushDataListener<VerificationCodeRoot>() {
        @Override
        public void onPushDataEvent(VerificationCodeRoot Data) {
            mView.getMobileAuthCode(Data);
        }

        @Override
        public void onPushError(String msg) {
            // On error the view is not called, so the view only ever sees results that the handler
            // delivers as data.
            ToastUtil.showShortToast(context, msg);
        }
        });
    }

    @Override
    public void bindingMobile(final Context context, String mobile, String identityCode, String UserToken, int type) {
        mModel.bindingMobile(context, mobile, identityCode, UserToken, type,new BaseHandler.OnPushDataListener<BindingMobileRoot>() {
            @Override
            public void onPushDataEvent(BindingMobileRoot Data) {
                mView.bindingMobile(Data);
            }
            @Override
            public void onPushError(String msg) {
                ToastUtil.showShortToast(context, msg);
            }
        });
    }
}
