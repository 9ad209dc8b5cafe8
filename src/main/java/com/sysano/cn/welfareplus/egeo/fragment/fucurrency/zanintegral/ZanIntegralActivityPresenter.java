/*
 * Forwards the view's flow-record request to the model and routes the answer back to the view. A
 * parsed reply goes straight through, and an error becomes a toast followed by a null reply.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.zanintegral;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class ZanIntegralActivityPresenter extends ZanIntegralActivityContract.Presenter{
    /**
     * 流水记录
     */
    @Override
    public void flowRecord(Context context,String UserToken,int AccountID,int Mode,int pageNo,int pageSize) {
        // mModel and mView come from BasePresenter; a new listener is made for each request.
        mModel.flowRecord(context,UserToken, AccountID, Mode, pageNo, pageSize, new BaseHandler.OnPushDataListener<FlowRecordRoot>() {
            @Override
            public void onPushDataEvent(FlowRecordRoot data) {
                // The reply is passed on unchecked; the view itself checks its code.
                mView.flowRecord(data);
            }

            @Override
            public void onPushError(String err) {
                // Errors show a toast and pass null to the view, so a pending refresh is stopped.
                ToastUtil.showShortToast(context,err);
                mView.flowRecord(null);
            }
        });

    }
}
