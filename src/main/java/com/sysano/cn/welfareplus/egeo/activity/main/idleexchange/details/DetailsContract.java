package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity.DetailsRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * Defines the three roles of the details screen. The model fetches a listing by id and token and
 * reports through a listener, the view receives the parsed DetailsRoot, and the presenter connects
 * the two.
 */
public interface DetailsContract {

    interface Model extends BaseModel {
        void getIdleDetails( Context context, int IdleID,  String UserToken,BaseHandler.OnPushDataListener onPushDataListener );
    }

    interface View extends BaseView {
        void getIdleDetails( DetailsRoot Data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }
        /**
         * Implementations start the fetch and pass its result on to the view.
         */
        public abstract void getIdleDetails(Context context, int IdleID, String UserToken);
    }
}
