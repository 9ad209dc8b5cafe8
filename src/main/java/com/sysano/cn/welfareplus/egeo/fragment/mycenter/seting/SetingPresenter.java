/*
 * Forwards each view request to mModel with an anonymous listener. Successful parsed data goes to
 * the matching mView method, and errors are shown as a short toast through the caller's context.
 * The presenter holds no state of its own between calls.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.entity.LoginOutRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * 设置
 */

public class SetingPresenter extends SetingContract.Presenter {
    /**
     * 获取个人用户信息
     */
    @Override
    public void getUserInfo(final Context context, String UserToken) {
        mModel.getUserInfo(context,UserToken, new BaseHandler.OnPushDataListener<UserInfoRoot>() {
            @Override
            public void onPushDataEvent(UserInfoRoot Data) {
                // The data is passed on unchanged. Checks for null data are left to the view's
                // getUserInfo.
                mView.getUserInfo(Data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
    /**
     * 退出登录接口
     */
    @Override
    public void LoginOut(final Context context) {
        mModel.LoginOut(context, new BaseHandler.OnPushDataListener<LoginOutRoot>() {
            @Override
            public void onPushDataEvent(LoginOutRoot Data) {
                mView.LoginOut(Data);
            }

            @Override
            public void onPushError(String err) {
                // A logout error only shows a toast. mView.LoginOut is not called, so preferences
                // stay intact and the user remains on the settings screen.
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
