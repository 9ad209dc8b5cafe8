/*
 * Links the flow-record screen's three parts. The presenter takes a query of token, account id,
 * mode, page number and page size. The model sends that query with a listener, and the view
 * receives the parsed FlowRecordRoot.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.currency;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface FuCurrencyActivityContract {
    interface Model extends BaseModel {
        /**
         * The listener receives either the parsed reply or an error string. The presenter decides
         * what reaches the view.
         */
        void flowRecord(Context Context, String UserToken, int AccountID, int Mode, int pageNo, int pageSize, BaseHandler.OnPushDataListener listener);
    }

    interface View extends BaseView{
        void flowRecord(FlowRecordRoot Data);
    }

    /**
     * onStart is empty, so nothing is loaded until the view calls flowRecord.
     */
    abstract class Presenter extends BasePresenter<FuCurrencyActivityContract.Model, FuCurrencyActivityContract.View>{
        @Override
        public void onStart() {}

        /**
         * Results arrive later through View.flowRecord; errors show a toast and arrive there as
         * null.
         */
        public abstract void flowRecord(Context Context, String UserToken, int AccountID, int Mode, int pageNo, int pageSize);
    }
}
