package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity.DetailsRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Starts the model's request and routes its outcome. Parsed data goes straight to the view, which
 * checks it for null and for the response code, and an error message is shown as a short toast.
 */
public class DetailsPresenter extends DetailsContract.Presenter {
    @Override
    public void getIdleDetails(final Context context, int IdleID, String UserToken) {
        mModel.getIdleDetails(context, IdleID, UserToken, new BaseHandler.OnPushDataListener<DetailsRoot>() {
            @Override
            public void onPushDataEvent( DetailsRoot data) {
                mView.getIdleDetails(data);
            }
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }
}
