/*
 * Declares the three roles of the account screen. View has one callback for each parsed reply
 * type. Model fires requests that report through a BaseHandler.OnPushDataListener. Presenter is
 * abstract and is bound to both through BasePresenter<Model, View>. All five operations have the
 * same name in every role, so one flow can be followed by name from activity to presenter to model
 * and back to the view.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.LoginRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.entity.LoginOutRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.AccountRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.UnbundlingAccountRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface AccountManagementContract {
    /**
     * Implemented by the activity. Each method gets the reply object for the operation with the
     * same name, and that object may be null.
     */
    interface View extends BaseView {
        void AccountList(AccountRoot Root);

        void LoginOut(LoginOutRoot Root);

        void SwitchLogin(LoginRoot Root);

        void getUserInfo(UserInfoRoot Data);

        void UnbundlingAccount(UnbundlingAccountRoot Root);
    }

    /**
     * Each method takes a Context and a listener and returns nothing. Results arrive only through
     * the listener.
     */
    interface Model extends BaseModel {
        void AccountList(Context context, BaseHandler.OnPushDataListener mListener);

        void LoginOut(Context context, BaseHandler.OnPushDataListener mListener);

        /**
         * UserId is the id of the account to switch to.
         */
        void SwitchLogin(Context context, int UserId, BaseHandler.OnPushDataListener mListener);

        /**
         * ut is the token of the account whose profile is requested.
         */
        void getUserInfo(Context context, String ut, BaseHandler.OnPushDataListener mListener);

        /**
         * UserIds holds the ids to unbind as one comma-separated string.
         */
        void UnbundlingAccount(Context context, String UserIds, BaseHandler.OnPushDataListener mListener);
    }

    /**
     * Mirrors the model's operations without the listener argument.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void AccountList(Context context);

        public abstract void LoginOut(Context context);

        public abstract void SwitchLogin(Context context, int UserId);

        public abstract void getUserInfo(Context context, String ut);

        public abstract void UnbundlingAccount(Context context, String UserIds);

        /**
         * Left empty here, so starting the presenter sends no request by itself.
         */
        @Override
        public void onStart() {

        }
    }
}
