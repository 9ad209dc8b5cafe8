/*
 * Connects the Model's detail request to the View of the message detail screen.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details.entity.UserMessageDetailRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class UserMessageDetailsPresenter extends UserMessageDetailsContract.Presenter {

    @Override
    public void UserMessageDetails(Context context, String UserToken, int UserInformationID) {
        // On success the response goes to the View unchecked, leaving the code test to the View. A
        // failure only shows the error text as a short toast, so the View's fields stay unchanged.
        mModel.UserMessageDetails(context, UserToken, UserInformationID,new BaseHandler.OnPushDataListener<UserMessageDetailRoot>() {
            @Override
            public void onPushDataEvent(UserMessageDetailRoot data) {
                mView.UserMessageDetails(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
