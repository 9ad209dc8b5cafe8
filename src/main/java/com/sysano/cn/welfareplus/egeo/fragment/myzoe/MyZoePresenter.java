/*
 * Turns each view request into a model call and routes the outcome: the model's listener gets
 * either a parsed Root or an error string, and the anonymous listener built here picks the view
 * method or the toast. Both mModel and mView are inherited from BasePresenter and read without
 * null checks, mModel when a method is called and mView when a reply arrives.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UpdateHeadPicRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UserMessageNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Each method forwards to the model and passes a successful reply straight to the view without
 * checking its contents. On error a short toast with the error text is shown, and the view hears
 * nothing except for getQiNiuToken and UpdateHeadPic.
 */
public class MyZoePresenter extends MyZoeContract.Presenter {
    @Override
    public void FuCurrency(Context context, String UserToken) {
        // The Context is captured by the listener and used again for the toast when the error
        // callback runs.
        mModel.FuCurrency(context, UserToken, new BaseHandler.OnPushDataListener<FuCurrencyRoot>() {
            @Override
            public void onPushDataEvent(FuCurrencyRoot Root) {
                mView.FuCurrency(Root);
            }

            @Override
            public void onPushError(String err) {
                // The error text goes only to a toast; the view keeps whatever it showed before.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getQiNiuToken(Context context, String UserToken) {
        mModel.getQiNiuToken(context, UserToken, new BaseHandler.OnPushDataListener<QiNiuTokenRoot>() {
            @Override
            public void onPushDataEvent(QiNiuTokenRoot data) {
                // Only the token reply reaches the view here; this presenter does not start
                // UpdateHeadPic itself.
                mView.getQiNiuToken(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
                // Reported as a head update failure too, so the view handles both steps of the
                // head picture flow through one error callback.
                mView.UpdateHeadError();
            }
        });
    }

    @Override
    public void UpdateHeadPic(Context context, String HeadPicUrl, String UserToken) {
        mModel.UpdateHeadPic(context, HeadPicUrl, UserToken, new BaseHandler.OnPushDataListener<UpdateHeadPicRoot>() {
            @Override
            public void onPushDataEvent(UpdateHeadPicRoot data) {
                // Success goes to UpdateHeadPic on the view; only failure shares UpdateHeadError
                // with getQiNiuToken.
                mView.UpdateHeadPic(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
                // The toast is shown before the view is told; a failed getQiNiuToken reports back
                // the same way.
                mView.UpdateHeadError();
            }
        });
    }

    @Override
    public void UserMessageNub(Context context, String UserToken) {
        // Message count replies go straight to the view; errors leave it untouched.
        mModel.UserMessageNub(context, UserToken, new BaseHandler.OnPushDataListener<UserMessageNubRoot>() {
            @Override
            public void onPushDataEvent(UserMessageNubRoot data) {
                mView.UserMessageNub(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void CallCenter(Context context, int CompanyID) {
        // CompanyID is passed through unchanged; the model turns it into text.
        mModel.CallCenter(context, CompanyID, new BaseHandler.OnPushDataListener<CallCenterRoot>() {
            @Override
            public void onPushDataEvent(CallCenterRoot callCenterRoot) {
                mView.CallCenter(callCenterRoot);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getExternalLinkUrl(Context context) {
        // Takes no user input beyond the Context; the model adds the device id.
        mModel.getExternalLinkUrl(context, new BaseHandler.OnPushDataListener<ExternalLinkUrlRoot>() {
            @Override
            public void onPushDataEvent(ExternalLinkUrlRoot Root) {
                mView.getExternalLinkUrl(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
