/*
 * Connects view and model for the FuCurrency load. It passes the model a listener that forwards
 * parsed data to the view and shows any error text as a short toast.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * 功能描述: 加载福币presenter
 */

public class FuCurrencyPresenter extends FuCurrencyContract.Presenter {

    @Override
    public void FuCurrency(final Context mContext, String UserToken) {
        // mContext is final because the anonymous listener uses it for the error toast after this
        // method returns.
        BaseHandler.OnPushDataListener<FuCurrencyRoot> onPushDataListener = new BaseHandler.OnPushDataListener<FuCurrencyRoot>() {
            @Override
            public void onPushDataEvent(FuCurrencyRoot data) {
               mView.FuCurrency(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(mContext, err);
            }
        };
        mModel.FuCurrency(mContext,
                UserToken,
                onPushDataListener);
    }

}
