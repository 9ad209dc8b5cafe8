/*
 * Connects the application view to ApplicationModel. Each method gives the model a listener. On
 * success the listener passes the parsed root straight to the matching view method; on error it
 * shows the message as a short toast. mModel and mView come from BasePresenter.
 */
package com.sysano.cn.welfareplus.egeo.fragment.application;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * 应用：把结果交给界面，出错时提示
 */
public class ApplicationPresenter extends ApplicationContract.Presenter {

    @Override
    public void getModule(final Context context, String UserToken) {
        mModel.getModule(context, UserToken, new BaseHandler.OnPushDataListener<ModuleRoot>() {
            @Override
            public void onPushDataEvent(ModuleRoot Root) {
                // The root is passed on even when its code reports a failure.
                mView.getModule(Root);
            }

            //出错时也关闭刷新头
            @Override
            public void onPushError(String err) {
                // Any pending close message is dropped and one is posted with no delay, so the
                // header closes at once and only once. ApplicationFragment.handler is static and
                // must already be set when this runs.
                ApplicationFragment.handler.removeMessages(0);
                ApplicationFragment.handler.sendEmptyMessageDelayed(0, 0);
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getExternalLink(final Context context, int LinkId) {
        mModel.getExternalLink(context, LinkId, new BaseHandler.OnPushDataListener<ExternalLinkRoot>() {
            @Override
            public void onPushDataEvent(ExternalLinkRoot Root) {
                mView.getExternalLink(Root);
            }

            @Override
            public void onPushError(String err) {
                // Errors here only show a toast; unlike getModule, they do not touch the refresh
                // header.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getExternalLinkUrl(final Context context) {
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
