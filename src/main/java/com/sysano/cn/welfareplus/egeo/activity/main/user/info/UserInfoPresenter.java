/*
 * Passes the view's profile requests to the model and sends each result back through a listener: a
 * successful reply goes to the view method with the same name, and an error string becomes a short
 * toast. The inherited mModel and mView must already be set before any method runs, or the call
 * fails with a null reference.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.info;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.info.entity.AllDepartmentRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    @Override
    public void PerfectUserInfo(final Context context, String UserName, int DepartmentID, int Sex, Long Birthday) {
        // The listener captures context, which is why the parameter is final, so error toasts
        // appear on the caller's context.
        mModel.PerfectUserInfo(context, UserName, DepartmentID, Sex, Birthday, new BaseHandler.OnPushDataListener<UserInfoRoot>() {
            @Override
            public void onPushDataEvent(UserInfoRoot data) {
                mView.PerfectUserInfo(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void AllDepartment(final Context context, String UserToken) {
        mModel.AllDepartment(context, UserToken, new BaseHandler.OnPushDataListener<AllDepartmentRoot>() {
            @Override
            public void onPushDataEvent(AllDepartmentRoot data) {
                mView.AllDepartment(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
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
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
