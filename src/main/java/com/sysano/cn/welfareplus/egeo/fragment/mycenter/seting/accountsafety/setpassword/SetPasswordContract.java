/*
 * Defines the three-layer contract for the login-password and payment-password screens. The Model
 * sends each request and reports back through a BaseHandler.OnPushDataListener, the Presenter
 * passes each user action to the Model, and the View gets the response object for each request.
 * Each of the three operations keeps the same name on all three layers.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.ForgetPassWordRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.entity.PaymentCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface SetPasswordContract {
    /** Model层定义接口，外部只需关心model返回的数据，无需关心内部细节*/
    interface Model extends BaseModel{
        /**
         * The listener is raw (no type argument), so whoever builds it decides which response
         * entity it receives.
         */
        void getVerificationCode(Context context,String EmailCode,BaseHandler.OnPushDataListener listener);
        void setPassWord(Context context,String Email,String VerificationCode,String password,String confirmPassword,BaseHandler.OnPushDataListener listener);
        /**
         * The model uses type only to choose the progress message shown during the request.
         */
        void SetPaymentPassword(Context context,String Email,String VerificationCode,String password,String confirmPassword,int type,BaseHandler.OnPushDataListener listener);
    }
    /**
     * View层中封装了对View的所有操作，当处于某种状态时，该做什么
     * 例如：显示加载的进度条\显示数据\用户交互操作
     */
    interface View extends BaseView {
        void getVerificationCode(VerificationCodeRoot Data);
        void setPassWord(ForgetPassWordRoot Data);
        void SetPaymentPassword(PaymentCodeRoot Data);
    }

    /**
     * Presenter层作为Model层和View层的桥梁，负责通知Model层去加载数据，
     * 并在获取数据后更新View层
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * The start hook does nothing here, so nothing is loaded until one of the methods below is
         * called.
         */
        @Override
        public void onStart() {

        }
        /**
         * Unlike the Model methods, these take no listener, so each presenter implementation must
         * build one and route its result to the View.
         */
        public abstract void getVerificationCode(Context context, String Email);
        public abstract void setPassWord(Context context,String Email,String VerificationCode,String password,String confirmPassword);
        public abstract void SetPaymentPassword(Context context,String Email,String VerificationCode,String password,String confirmPassword,int type);
    }
}
