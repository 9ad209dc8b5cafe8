/*
 * Forwards flow-record queries to the model unchanged and passes each result back to the view. On
 * an error it shows the message as a toast and calls the view with null.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.currency;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class FuCurrencyActivityPresenter extends FuCurrencyActivityContract.Presenter {

    @Override
    public void flowRecord(final Context context, String UserToken, int AccountID, int Mode, int pageNo, int pageSize) {
        // The view gets the delivered data, or null on error, so its refresh indicator is stopped
        // either way.
        mModel.flowRecord(context, UserToken, AccountID, Mode, pageNo, pageSize,new BaseHandler.OnPushDataListener<FlowRecordRoot>() {
            @Override
            public void onPushDataEvent(FlowRecordRoot data) {
                // The data is handed over as delivered. The view checks it for null and its code
                // itself.
                mView.flowRecord(data);
            }

            @Override
            public void onPushError(String err) {
                // Uses the context passed into this call for the toast, then reports null so the
                // view clears its loading state.
                ToastUtil.showShortToast(context,err);
                mView.flowRecord(null);
            }
        });
    }
}
