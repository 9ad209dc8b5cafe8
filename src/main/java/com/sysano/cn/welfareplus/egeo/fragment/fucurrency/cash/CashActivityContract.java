/*
 * Declares the three MVP roles for the cash records screen. The View receives a FlowRecordRoot
 * through flowRecord. The Presenter exposes a flowRecord request taking a user token, account id,
 * mode and paging values. The Model performs that request and reports back through a
 * BaseHandler.OnPushDataListener.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.cash;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface CashActivityContract {

    interface View extends BaseView {

        void flowRecord(FlowRecordRoot Data);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Nothing needs to run when the presenter starts; requests begin only when the view calls
         * flowRecord.
         */
        @Override
        public void onStart() {
        }

        /**
         * 获取
         */
        public abstract void flowRecord(Context context, String UserToken, int AccountID, int Mode, int pageNo, int pageSize);

    }

    interface Model extends BaseModel {

        void flowRecord(Context context, String UserToken, int AccountID, int Mode, int pageNo, int pageSize, BaseHandler.OnPushDataListener onPushDataListener);

    }

}
