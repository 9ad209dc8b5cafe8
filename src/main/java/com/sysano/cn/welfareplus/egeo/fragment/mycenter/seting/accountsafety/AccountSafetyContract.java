/*
 * Declares the account-security flow: the view calls Presenter.getUserInfo with a context and user
 * token, the presenter passes them to Model.getUserInfo with a listener, and the reply comes back
 * through View.getUserInfo.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * 账户安全的 业务约定
 */

public interface AccountSafetyContract {
    interface Model extends BaseModel {
        void getUserInfo(Context context, String ut, BaseHandler.OnPushDataListener listener);//获取用户的信息
    }

    interface View extends BaseView {
        void getUserInfo(UserInfoRoot Data);/*获取用户的信息*/
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        @Override
        public void onStart() {
        }

        /**
         * ut is the user token that the activity reads from preferences.
         */
        public abstract void getUserInfo(Context context,String ut);//获取用户的信息
    }
}
