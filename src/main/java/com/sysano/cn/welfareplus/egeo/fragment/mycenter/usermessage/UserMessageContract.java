/*
 * Declares the message-list MVP roles. The Presenter takes a context, token, page number and page
 * size. The Model runs the request and reports back through a listener. The View receives the
 * parsed root.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity.UserMessageListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface UserMessageContract {
    abstract class Presenter extends BasePresenter<Model,View>{
        /**
         * Starting the presenter does nothing here; loading is driven by the view's own calls.
         */
        @Override
        public void onStart() {
        }
        public abstract void UserMessageList(Context context, String UserToken, int PageNo, int PageSize);
    }

    interface View extends BaseView{
        void UserMessageList(UserMessageListRoot Data);
    }

    interface Model extends BaseModel{
        /**
         * The listener is raw-typed, so the reply type is fixed only where the model builds its
         * handler.
         */
        void UserMessageList(Context context, String UserToken, int PageNo, int PageSize, BaseHandler.OnPushDataListener onPushDataListener);
    }
}
