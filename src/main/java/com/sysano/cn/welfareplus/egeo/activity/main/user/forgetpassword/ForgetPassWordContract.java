/*
 * Declares the contract for email password recovery. The view gets the reset result and the
 * code-request result, and the presenter offers the two actions. The model performs them and
 * reports through a BaseHandler listener passed as its last argument. The presenter's onStart does
 * nothing, so implementations supply only the two actions.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.ForgetPassWordRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * @func MVP接口契约类
 */
public interface ForgetPassWordContract {
    interface View extends BaseView {

       void ForgetPassWord(ForgetPassWordRoot Data);

        void getVerificationCode(VerificationCodeRoot Data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * The activity passes the password and the confirmation here already hashed.
         */
        public abstract void ForgetPassWord(Context context, String Email, String VerificationCode, String password, String confirmPassword);

        public abstract void getVerificationCode(Context context, String Email);

        @Override
        public void onStart() {

        }

    }

    interface Model extends BaseModel {
        void ForgetPassWord(Context context, String Email, String VerificationCode, String password, String confirmPassword, BaseHandler.OnPushDataListener onPushDataListener);
        void getVerificationCode(Context context, String Email, BaseHandler.OnPushDataListener onPushDataListener);
    }
}
