/*
 * Three-layer contract for the identity-check screen, with four operations that share a name on
 * Model, View and Presenter: request an email code, check the email code, request a mobile code,
 * and check the mobile code. Model methods take a raw listener for the reply. Presenter methods
 * take no listener, so the implementation has to build one and hand the parsed entity to the View
 * method of the same name.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.verification.entity.AuthenticationCodeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface VerificationIdentityContract {
    /**
     * Model层定义接口，外部只需关心model返回的数据，无需关心内部细节
     */
    interface Model extends BaseModel {
        void getVerificationCode(Context context, String Email, BaseHandler.OnPushDataListener listener);

        /**
         * Sends the email address with the code the user typed; the reply is delivered to the
         * listener.
         */
        void VerificationIdentity(Context context, String Email, String VerificationCode, BaseHandler.OnPushDataListener listener);

        /**
         * The activity passes 2 as mobileType whenever it requests a mobile code.
         */
        void getMobileAuthCode(Context context, String mobile, int mobileType, BaseHandler.OnPushDataListener listener);

        void AuthenticationCode(Context context, String mobile, String mobileVerificationCode, BaseHandler.OnPushDataListener listener);
    }

    /**
     * View层中封装了对View的所有操作，当处于某种状态时，该做什么
     * 例如：显示加载的进度条\显示数据\用户交互操作
     */
    interface View extends BaseView {
        void getVerificationCode(VerificationCodeRoot Data);

        /**
         * Identity checks get a VerificationCodeRoot, while the mobile code check below gets an
         * AuthenticationCodeRoot.
         */
        void VerificationIdentity(VerificationCodeRoot verificationCodeRoot);

        void getMobileAuthCode(VerificationCodeRoot Data);

        void AuthenticationCode(AuthenticationCodeRoot Root);
    }

    /**
     * Presenter层作为Model层和View层的桥梁，负责通知Model层去加载数据，
     * 并在获取数据后更新View层
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * The start hook does nothing, so the screen makes no request until the user acts.
         */
        @Override
        public void onStart() {

        }

        public abstract void getVerificationCode(Context context, String Email);

        public abstract void VerificationIdentity(Context context, String Email, String VerificationCode);

        /**
         * Unlike its Model counterpart it takes no listener, so the implementation must build one
         * and send its result to View.getMobileAuthCode.
         */
        public abstract void getMobileAuthCode(Context context, String mobile, int mobileType);

        public abstract void AuthenticationCode(Context context, String mobile, String mobileVerificationCode);
    }
}
