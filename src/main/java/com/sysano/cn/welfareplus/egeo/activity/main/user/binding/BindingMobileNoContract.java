/*
 * Defines the three-way contract for binding a mobile number. The view receives the bind result
 * and the code-request result. The presenter exposes the two user actions. The model performs the
 * requests and reports back through a BaseHandler listener. The presenter gets its model and view
 * types from BasePresenter's type parameters, so implementations pair up through these nested
 * types.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.binding;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.binding.entity.BindingMobileRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * func MVP接口契约类
 */
public interface BindingMobileNoContract {
    interface View extends BaseView {

        /**
         * 绑定手机结果
         * @param Data
         */
        void bindingMobile(BindingMobileRoot Data);
        /**
         * 获取验证码
         * @param Data
         */
        void getMobileAuthCode(VerificationCodeRoot Data);
    }

    /**
     * onStart is empty here, so subclasses only need to supply the two action methods.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void bindingMobile(Context context, String mobile, String identityCode, String UserToken, int type);

        public abstract void getMobileAuthCode(Context context, String mobile, int type);

        @Override
        public void onStart() {

        }

    }

    /**
     * Each model call takes the listener as its last argument, and results reach the presenter
     * only through it.
     */
    interface Model extends BaseModel {
        void bindingMobile(Context context, String mobile, String identityCode, String UserToken, int type, BaseHandler.OnPushDataListener onPushDataListener);
        void getMobileAuthCode(Context context, String mobile, int type, BaseHandler.OnPushDataListener onPushDataListener);
    }
}
