package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Forwards list requests to the model and sends the results to the view.
 */
public class IdleExchangePresenter extends IdleExchangeContract.Presenter {

    /**
     * 获取闲置交换数据
     * @param context
     * @param PageNo
     * @param pageSize
     * @param UserToken
     */
    @Override
    public void getIdleExchangeList(final Context context , int PageNo, int pageSize, String UserToken) {
        mModel.getIdleExchangeList(context, PageNo, pageSize, UserToken, new BaseHandler.OnPushDataListener<IdleExchangeRoot>() {
            @Override
            public void onPushDataEvent(IdleExchangeRoot data) {
                // The result is passed to the view as it is, including a non-zero code. For such a
                // result and a null one the view only ends the animation.
                mView.getIdleExchangeList(data);
            }

            @Override
            public void onPushError(String err) {
                // On error a toast is shown and null is passed to the view, so any refresh or
                // load-more animation already running is stopped.
                ToastUtil.showShortToast(context, err);
                mView.getIdleExchangeList(null);
            }
        });
    }
}
