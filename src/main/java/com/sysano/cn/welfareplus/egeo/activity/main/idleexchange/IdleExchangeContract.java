/*
 * Declares the three roles behind the idle-exchange list. The view receives the parsed result. The
 * presenter takes a page number, page size and user token. The model takes the same values plus a
 * listener that is given the result. onStart is empty, so nothing starts until getIdleExchangeList
 * is called.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface IdleExchangeContract {

    interface View extends BaseView {
        void getIdleExchangeList(IdleExchangeRoot Data);
    }

    abstract class Presenter extends BasePresenter<IdleExchangeContract.Model, IdleExchangeContract.View> {

        public abstract void getIdleExchangeList(Context context, int PageNo, int pageSize, String UserToken);

        @Override
        public void onStart() {
        }
    }

    interface Model extends BaseModel {

        void getIdleExchangeList(Context context, int PageNo, int pageSize, String UserToken, BaseHandler.OnPushDataListener onPushDataListener);
    }
}
