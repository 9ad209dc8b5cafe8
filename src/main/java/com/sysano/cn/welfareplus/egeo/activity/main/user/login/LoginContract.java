/*
 * Defines the login screen's three roles. The view calls presenter methods, the presenter calls
 * the matching model methods with a listener, and that listener returns parsed results to the view
 * methods. Model methods take a raw OnPushDataListener, so each presenter picks the listener's
 * result type itself. A presenter's onLogin calls the model's Login, and both login paths report
 * through View.Login.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.login;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.LoginRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface LoginContract {

    interface View extends BaseView {
        void Login(LoginRoot data);
        void getMobileAuthCode(VerificationCodeRoot data);
        void getUserInfo(UserInfoRoot data);
    }

    interface Model extends BaseModel {

        /**
         * type is an int here and is sent to the server as its decimal string.
         */
        void getMobileAuthCode(Context context, String mobile, int type, BaseHandler.OnPushDataListener onPushDataListener);
        void MobileLogin(Context context, String mobile, String identityCode, BaseHandler.OnPushDataListener onPushDataListener);
        void Login(Context context, String Email, String password, BaseHandler.OnPushDataListener onPushDataListener);
        void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener onPushDataListener);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getMobileAuthCode(Context context, String mobile, int type);
        public abstract void MobileLogin(Context context, String mobile, String identityCode);
        public abstract void onLogin(Context context, String Email, String password);
        public abstract void getUserInfo(Context context, String UserToken);
        /**
         * onStart is empty, so nothing is requested until the view calls one of the presenter's
         * methods.
         */
        @Override
        public void onStart() {
        }
    }
}
