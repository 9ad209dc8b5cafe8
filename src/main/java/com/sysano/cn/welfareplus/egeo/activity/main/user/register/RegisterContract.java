/*
 * Ties the registration steps together. Presenter declares the calls the activity makes, Model
 * declares the same requests with a BaseHandler.OnPushDataListener that receives the result, and
 * View declares the callbacks that take each parsed response.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.register;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.register.entity.RegisterRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface RegisterContract {
    abstract class Presenter extends BasePresenter<Model,View>{
        @Override
        public void onStart() {}
        public abstract void getVerificationCode(Context context,String Email);
        public abstract void Register(Context context,String Email,String Code,String Password,String ConfirmPassword);
        public abstract void getUserInfo(Context context,String userToken);
    }
    interface Model extends BaseModel{
        /**
         * Each Model method reports through the listener it is given instead of returning a value.
         */
        void getVerificationCode(Context context,String Email,BaseHandler.OnPushDataListener onPushDataListener);
        void Register(Context context,String Email,String Code,String Password,String ConfirmPassword,BaseHandler.OnPushDataListener onPushDataListener);
        void getUserInfo(Context context,String userToken,BaseHandler.OnPushDataListener onPushDataListener);
    }
    interface View extends BaseView{
        /**
         * Each View callback receives the parsed entity for one request and must handle null and
         * non-zero codes itself.
         */
        void getVerificationCode(VerificationCodeRoot Data);
        void Register(RegisterRoot Data);
        void getUserInfo(UserInfoRoot Data);
    }
}
