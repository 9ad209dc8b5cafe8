/*
 * Ties the detail screen's three roles together. The View receives the parsed detail response. The
 * Model sends the request and reports through a BaseHandler listener. The Presenter, typed over
 * both, turns a token and a message id into a Model call whose result reaches the View.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details.entity.UserMessageDetailRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface UserMessageDetailsContract {

    interface View extends BaseView {
        //消息详情
        public void UserMessageDetails(UserMessageDetailRoot Data);
    }

    interface Model extends BaseModel {
        //消息详情
        public void UserMessageDetails(Context context, String UserToken, int UserInformationID, BaseHandler.OnPushDataListener onPushDataListener);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }

        //消息详情
        public abstract void UserMessageDetails(Context context, String UserToken, int UserInformationID);
    }
}
