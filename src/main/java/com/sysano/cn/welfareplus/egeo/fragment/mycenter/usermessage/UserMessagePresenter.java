/*
 * Passes page requests from the view to the model. A successful reply goes to the view unchanged.
 * An error shows a toast and then calls the view with null, so the view always gets one call per
 * request.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity.UserMessageListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class UserMessagePresenter extends UserMessageContract.Presenter {
    @Override
    public void UserMessageList(Context context, String UserToken, int PageNo, int PageSize) {
        mModel.UserMessageList(context, UserToken,PageNo,PageSize,new BaseHandler.OnPushDataListener<UserMessageListRoot>() {
            @Override
            public void onPushDataEvent(UserMessageListRoot data) {
                // The data is forwarded even with a nonzero code; the view handles that case the
                // same way as null.
                mView.UserMessageList(data);
            }

            @Override
            public void onPushError(String err) {
                // Errors show a toast and pass null to the view, so the refresh or load-more
                // animation ends.
                ToastUtil.showShortToast(context, err);
                mView.UserMessageList(null);
            }
        });
    }
}
