/*
 * Connects the shop View to EshopModel. Each request method calls the Model method of the same
 * name with an anonymous listener. On success the listener passes the parsed data to the matching
 * View method; on failure it shows the error text as a short toast. The presenter keeps no state
 * beyond the mModel and mView it inherits, and the listener captures the Context passed in so it
 * can show the toast.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class EshopPresenter extends EshopContract.Presenter {


    @Override
    public void getUserInfo(Context context, String UserToken) {
        mModel.getUserInfo(context, UserToken, new BaseHandler.OnPushDataListener<UserInfoRoot>() {
            @Override
            public void onPushDataEvent(UserInfoRoot data) {
                // The entity is handed to the View as received, with no null check, so the View
                // method must cope with whatever the handler parsed.
                mView.getUserInfo(data);

            }

            @Override
            public void onPushError(String err) {
                // On failure only the toast appears; no View method is called.
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getModule(Context context, String UserToken) {
        mModel.getModule(context, UserToken, new BaseHandler.OnPushDataListener<ModuleRoot>() {
            @Override
            public void onPushDataEvent(ModuleRoot Root) {
                mView.getModule(Root);
            }

            @Override
            public void onPushError(String err) {
                // Before the toast, a failed module load clears any pending what-0 message on
                // EshopFragment's shared static handler and posts a fresh one with no delay.
                // Repeated failures therefore leave one such message queued instead of several.
                EshopFragment.handler.removeMessages(0);
                EshopFragment.handler.sendEmptyMessageDelayed(0, 0);
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getShoppingtrolleyNub(Context context) {
        mModel.getShoppingtrolleyNub(context, new BaseHandler.OnPushDataListener<ShoppingtrolleyNubRoot>() {
            @Override
            public void onPushDataEvent(ShoppingtrolleyNubRoot Root) {
                mView.getShoppingtrolleyNub(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getExternalLink(Context context, int LinkId) {
        mModel.getExternalLink(context, LinkId, new BaseHandler.OnPushDataListener<ExternalLinkRoot>() {
            @Override
            public void onPushDataEvent(ExternalLinkRoot Root) {
                mView.getExternalLink(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getExternalLinkUrl(Context context) {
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
