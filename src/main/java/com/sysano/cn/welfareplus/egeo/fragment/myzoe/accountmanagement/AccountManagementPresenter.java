/*
 * Forwards five account-management requests (account list, logout, switch login, fetch user info
 * and unbind accounts) to the inherited mModel, each with a listener. On success, the typed result
 * goes to the view method of the same name on the inherited mView. On error, the message is shown
 * as a short toast using the caller's Context. The presenter keeps no state of its own, so mModel
 * and mView must be set before any of these methods runs.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.LoginRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.entity.LoginOutRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.AccountRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.UnbundlingAccountRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class AccountManagementPresenter extends AccountManagementContract.Presenter{

    @Override
    public void AccountList(final Context context) {
        // The outcome reaches the view only through this listener; the method itself returns
        // nothing to the caller.
        mModel.AccountList(context, new BaseHandler.OnPushDataListener<AccountRoot>() {
            @Override
            public void onPushDataEvent(AccountRoot data) {
                mView.AccountList(data);
            }

            @Override
            public void onPushError(String err) {
                // Errors never reach the view, only a toast; context is final so this anonymous
                // listener can use it.
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void LoginOut(final Context context) {
        mModel.LoginOut(context, new BaseHandler.OnPushDataListener<LoginOutRoot>() {
            @Override
            public void onPushDataEvent(LoginOutRoot data) {
                mView.LoginOut(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void SwitchLogin(final Context context, int UserId) {
        mModel.SwitchLogin(context, UserId, new BaseHandler.OnPushDataListener<LoginRoot>() {
            @Override
            public void onPushDataEvent(LoginRoot data) {
                mView.SwitchLogin(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void getUserInfo(final Context context, String UserToken) {
        mModel.getUserInfo(context, UserToken, new BaseHandler.OnPushDataListener<UserInfoRoot>() {
            @Override
            public void onPushDataEvent(UserInfoRoot data) {
                mView.getUserInfo(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void UnbundlingAccount(final Context context, String UserIds) {
        mModel.UnbundlingAccount(context, UserIds, new BaseHandler.OnPushDataListener<UnbundlingAccountRoot>() {
            @Override
            public void onPushDataEvent(UnbundlingAccountRoot Root) {
                mView.UnbundlingAccount(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }


}
