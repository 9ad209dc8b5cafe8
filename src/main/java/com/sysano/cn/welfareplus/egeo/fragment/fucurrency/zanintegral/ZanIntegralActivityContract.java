/*
 * Ties the flow-record screen's model, view and presenter together. The view calls the presenter
 * with the token, account id, mode and paging values. The presenter passes them to the model along
 * with a listener. The reply then reaches the view as a FlowRecordRoot.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.zanintegral;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface ZanIntegralActivityContract {
    interface Model extends BaseModel{
        /**
         * The listener receives the parsed reply or an error message.
         */
        void flowRecord(Context context,String UserToken,int AccountID,int Mode,int pageNo,int pageSize,BaseHandler.OnPushDataListener onPushDataListener);
    }
    interface  View extends BaseView {
        /**
         * Receives the parsed reply, or null when the request failed.
         */
        void flowRecord(FlowRecordRoot Data);
    }
    abstract class Presenter extends BasePresenter<Model,View>{
        @Override
        public void onStart() {

        }
        public abstract void flowRecord(Context context,String UserToken,int AccountID,int Mode,int pageNo,int pageSize);

    }
}
