/*
 * Fetches user info through the model and routes the outcome: a reply goes to the view, an error
 * string becomes a toast.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class AccountSafetyPresenter extends AccountSafetyContract.Presenter {
    public AccountSafetyPresenter(){
    }

    /**
     * 获取用户的登陆信息
     * @param context
     * @param ut
     */
    @Override
    public void getUserInfo(final Context context, String ut) {
        // context is final for the anonymous listener's toast; on error the view gets no call, so
        // userInfo and the labels stay as they were.
        mModel.getUserInfo(context, ut, new BaseHandler.OnPushDataListener<UserInfoRoot>() {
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
}
