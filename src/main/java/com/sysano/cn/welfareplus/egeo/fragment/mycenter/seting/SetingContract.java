/*
 * Defines the MVP contract for the settings screen. The Model starts the user-info and logout
 * requests and reports results through a BaseHandler listener. The View receives the parsed
 * responses. The Presenter, bound to one Model and one View, bridges the two.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.entity.LoginOutRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * 设置接口
 */

public interface SetingContract {
    /**
     * Model 接口  只做数据处理
     */
    interface Model extends BaseModel {
        /**
         * 获取个人用户信息
         */
        void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener listener);

        /**
         * 退出登录接口
         */
        void LoginOut(Context context, BaseHandler.OnPushDataListener listener);
    }


    /**
     * View 接口  只做 UI 操作
     */
    interface View extends BaseView {
        /**
         * 返回用户信息
         */
        void getUserInfo(UserInfoRoot Data);

        /**
         * 退出返回
         */
        void LoginOut(LoginOutRoot Root);
    }

    /**
     * Presenter接口  连接 View 和 Model
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Does nothing at start. Requests are sent only when the activity calls getUserInfo or
         * LoginOut.
         */
        @Override
        public void onStart() {
        }

        /**
         * 获取个人用户信息
         */
        public abstract void getUserInfo(Context context, String UserToken);

        /**
         * 退出登录接口
         */
        public abstract void LoginOut(Context context);
    }
}
