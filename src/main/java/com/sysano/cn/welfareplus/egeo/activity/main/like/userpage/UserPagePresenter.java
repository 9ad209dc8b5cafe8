/*
 * Turns view requests into model calls, using mModel and mView inherited from
 * UserPageContract.Presenter. Each method wraps the view callback in an anonymous
 * OnPushDataListener, so results come back through the model's handler rather than as return
 * values. The context parameters are final so the anonymous listeners can capture them for the
 * error toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.ZanRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Each call forwards a successful result to the matching view method and shows any error string as
 * a short toast; the two praise lists also get null on failure.
 */
public class UserPagePresenter extends UserPageContract.Presenter {


    /**
     * On error only a toast is shown. mView.getUserZanInfo is not called, so the view gets no
     * signal that the load failed.
     */
    @Override
    public void getUserZanInfo(final Context context, int UserID, String UserToken) {
        mModel.getUserZanInfo(context, UserID, UserToken, new BaseHandler.OnPushDataListener<UserInfoRoot>() {
            @Override
            public void onPushDataEvent(UserInfoRoot data) {
                mView.getUserZanInfo(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getReceiveZanList(final Context context, int UserID, int pageNo, int pageSize, String UserToken) {
        mModel.getReceiveZanList(context, UserID, pageNo, pageSize, UserToken, new BaseHandler.OnPushDataListener<ZanRoot>() {
            @Override
            public void onPushDataEvent(ZanRoot data) {
                mView.getReceiveZanList(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
                // Passing null lets the view react to a failed page load. The view's list methods
                // must therefore accept a null ZanRoot.
                mView.getReceiveZanList(null);
            }
        });
    }

    @Override
    public void getSendOutZanList(final Context context, int UserID, int pageNo, int pageSize, String UserToken) {
        mModel.getSendOutZanList(context, UserID, pageNo, pageSize, UserToken, new BaseHandler.OnPushDataListener<ZanRoot>() {
            @Override
            public void onPushDataEvent(ZanRoot data) {
               mView.getSendOutZanList(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
                // Same failure path as the received list: a toast, then a null result to the view.
                mView.getSendOutZanList(null);
            }
        });
    }

    @Override
    public void getBePraisedPersonInfo(final Context context, String UserToken, int TargetID) {
        mModel.getBePraisedPersonInfo(context, UserToken, TargetID, new BaseHandler.OnPushDataListener<BePraisedPersonInfoRoot>() {
            @Override
            public void onPushDataEvent(BePraisedPersonInfoRoot data) {
                mView.getBePraisedPersonInfo(data);
            }

            @Override
            public void onPushError(String err) {
                // Like getUserZanInfo, a failure here never reaches mView. Only the toast is
                // shown.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

}
