/*
 * Connects PersonageContract's View and Model for the personal idle-item screen. Each method
 * forwards its arguments to the matching Model request with a listener. On success the listener
 * passes the parsed response, unchanged, to the View method of the same name. On error it shows
 * the error text as a short toast and does not notify the View, so refresh or load-more indicators
 * are not stopped by this path.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.IdleFunctionRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.PersonageIdleRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class PersonagePresenter  extends PersonageContract.Presenter {
    @Override
    public void getPersonageIdleList(Context context, int pageNo, int pageSize,String UserToken) {
        // The listener keeps the given context so it can show the error toast.
        mModel.getPersonageIdleList(context, pageNo, pageSize,UserToken, new BaseHandler.OnPushDataListener<PersonageIdleRoot>() {
            @Override
            public void onPushDataEvent(PersonageIdleRoot data) {
                mView.getPersonageIdleList(data);
            }
            @Override
            public void onPushError(String err) {
                // The error goes to a toast only, and the View is not called.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void IdleSoldOut(Context context, int IdleID,String UserToken) {
        mModel.IdleSoldOut(context, IdleID,UserToken, new BaseHandler.OnPushDataListener<IdleFunctionRoot>() {
            @Override
            public void onPushDataEvent(IdleFunctionRoot data) {
                mView.IdleSoldOut(data);
            }
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void IdleDelete(Context context, int IdleID,String UserToken) {
        mModel.IdleDelete(context, IdleID, UserToken, new BaseHandler.OnPushDataListener<IdleFunctionRoot>() {
            @Override
            public void onPushDataEvent(IdleFunctionRoot data) {
                mView.IdleDelete(data);
            }
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
