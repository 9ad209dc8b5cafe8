/*
 * MVP contract for the personal idle-item screen. The Model sends the list, sell-out and delete
 * requests and reports each reply through a BaseHandler.OnPushDataListener. The Presenter wraps
 * those calls, and the View receives the parsed PersonageIdleRoot or IdleFunctionRoot. The
 * Presenter's onStart does nothing, so no request is made until a view method asks for one.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.IdleFunctionRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.PersonageIdleRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface PersonageContract {
    interface View extends BaseView {
        /**
         * Called with the parsed page, which may be null or carry a non-zero code. The implementer
         * must check both.
         */
        void getPersonageIdleList(PersonageIdleRoot data);
        void IdleSoldOut(IdleFunctionRoot root);
        void IdleDelete(IdleFunctionRoot root);

    }


    interface Model extends BaseModel {
        /**
         * pageNo is one-based. The token identifies whose items are listed.
         */
        void getPersonageIdleList(Context context, int pageNo, int pageSize,String UserToken,BaseHandler.OnPushDataListener onPushDataListener);
        void IdleSoldOut(Context context, int IdleID,String UserToken,BaseHandler.OnPushDataListener onPushDataListener);
        void IdleDelete(Context context, int IdleID,String UserToken,BaseHandler.OnPushDataListener onPushDataListener);

    }

    abstract class Presenter extends BasePresenter<Model,View> {
        public abstract void getPersonageIdleList(Context context, int pageNo, int pageSize,String UserToken);
        public abstract void IdleSoldOut(Context context , int IdleID,String UserToken);
        public abstract void IdleDelete(Context context , int IdleID,String UserToken);
        @Override
        public void onStart() {
        }
    }

}
