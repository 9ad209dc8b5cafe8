package com.sysano.cn.welfareplus.egeo.activity.main.briskwalking;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.BillboardRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.entity.SynchronizationStepRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Presenter for the brisk-walking screen: each call forwards to mModel and routes the result
 * to mView; an error shows a short toast and reaches mView as null.
 */
public class BriskWalkingPresenter extends BriskWalkingContract.Presenter {
    @Override
    public void PostMyBillboard(final Context context, int pageNo, int pageSize, String UserToken) {
        // Context is final because the anonymous listener captures it for the error toast.
        mModel.PostMyBillboard(context, pageNo, pageSize, UserToken, new BaseHandler.OnPushDataListener<BillboardRoot>() {
            @Override
            public void onPushDataEvent(BillboardRoot Root) {
                mView.PostMyBillboard(Root);
            }

            @Override
            public void onPushError(String Error) {
                // Errors show a toast and pass null to the view, so its refresh or load spinner
                // ends.
                ToastUtil.showShortToast(context, Error);
                mView.PostMyBillboard(null);
            }
        });
    }

    @Override
    public void PostSynchronizationStep(final Context context, int Step, String UserToken) {
        // Step is passed through unchanged; no range check happens here.
        mModel.PostSynchronizationStep(context, Step, UserToken, new BaseHandler.OnPushDataListener<SynchronizationStepRoot>() {
            @Override
            public void onPushDataEvent(SynchronizationStepRoot Root) {
                mView.PostSynchronizationStep(Root);
            }

            @Override
            public void onPushError(String Error) {
                ToastUtil.showShortToast(context, Error);
                mView.PostSynchronizationStep(null);
            }
        });
    }
}
