/*
 * Connects the personal-center view and its model through four asynchronous requests. Each request
 * passes an anonymous BaseHandler.OnPushDataListener, and its two callbacks decide what the view
 * receives. The Context argument is final because onPushError uses it later to show the toast. The
 * token fetch and the head picture update share one failure route into the view. The message count
 * and call center requests call the view only with a reply object and give it nothing on error.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UpdateHeadPicRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UserMessageNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Presenter for the personal-center screen: each call forwards to the model and hands a successful
 * result to the view unchanged; failures raise a short toast, and a failed head picture upload
 * step also reaches the view as a null UpdateHeadPic reply.
 */
public class MyCenterPresenter extends MyCenterContract.Presenter {

    /**
     * Asks for the upload token with the user token. A failed fetch reports through the view's
     * UpdateHeadPic, not getQiNiuToken, so the view's getQiNiuToken is only ever called with a
     * reply.
     */
    @Override
    public void getQiNiuToken(final Context context, String UserToken) {
        mModel.getQiNiuToken(context, UserToken, new BaseHandler.OnPushDataListener<QiNiuTokenRoot>() {
            @Override
            public void onPushDataEvent(QiNiuTokenRoot qiNiuTokenRoot) {
                mView.getQiNiuToken(qiNiuTokenRoot);
            }

            @Override
            public void onPushError(String s) {
                // The failure is passed on as a null head picture reply, which closes the loading
                // dialog.
                ToastUtil.showShortToast(context, s);
                mView.UpdateHeadPic(null);
            }
        });
    }

    /**
     * Sends the new picture URL with the user token. Success and failure both end in the view's
     * UpdateHeadPic, where null marks the failure, so that method must check for null before it
     * reads the reply.
     */
    @Override
    public void UpdateHeadPic(final Context context, String HeadPicUrl, String UserToken) {
        mModel.UpdateHeadPic(context, HeadPicUrl, UserToken, new BaseHandler.OnPushDataListener<UpdateHeadPicRoot>() {
            @Override
            public void onPushDataEvent(UpdateHeadPicRoot updateHeadPicRoot) {
                mView.UpdateHeadPic(updateHeadPicRoot);
            }

            @Override
            public void onPushError(String s) {
                ToastUtil.showShortToast(context, s);
                mView.UpdateHeadPic(null);
            }
        });
    }

    /**
     * On failure only a toast appears, and the view's UserMessageNub is not called.
     */
    @Override
    public void UserMessageNub(final Context context, String UserToken) {
        mModel.UserMessageNub(context, UserToken, new BaseHandler.OnPushDataListener<UserMessageNubRoot>() {
            @Override
            public void onPushDataEvent(UserMessageNubRoot userMessageNubRoot) {
                mView.UserMessageNub(userMessageNubRoot);
            }

            @Override
            public void onPushError(String s) {
                ToastUtil.showShortToast(context, s);
            }
        });
    }

    /**
     * Looks up the contacts by company id. The reply nests as CallCenterRoot, then its data, then
     * callCenter, and the whole root goes to the view.
     */
    @Override
    public void CallCenter(final Context context, int companyId) {
        mModel.CallCenter(context, companyId, new BaseHandler.OnPushDataListener<CallCenterRoot>() {
            @Override
            public void onPushDataEvent(CallCenterRoot callCenterRoot) {
                mView.CallCenter(callCenterRoot);
            }

            @Override
            public void onPushError(String msg) {
                ToastUtil.showShortToast(context, msg);
            }
        });
    }

}
