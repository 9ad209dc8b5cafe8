/*
 * Defines the contract for the application screen. Model methods start requests and report back
 * through a BaseHandler listener. The presenter wraps each model method with such a listener, and
 * the view receives the parsed response roots.
 */
package com.sysano.cn.welfareplus.egeo.fragment.application;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * 应用界面
 */
public interface ApplicationContract {

    /**
     * Each method only starts a request; the result comes back only through the listener passed
     * in, never as a return value.
     */
    interface Model extends BaseModel {

        void getModule(Context context, String UserToken, BaseHandler.OnPushDataListener listener);

        void getExternalLink(Context context, int LinkId, BaseHandler.OnPushDataListener listener);

        /**
         * Takes no id or token. EshopFragment sets Global.Post_DynamicApi just before calling the
         * matching presenter method.
         */
        void getExternalLinkUrl(Context context, BaseHandler.OnPushDataListener listener);
    }

    /**
     * The presenter passes each root on without checking it, so these methods are where the
     * response code and data must be checked.
     */
    interface View extends BaseView {

        void getModule(ModuleRoot Root);

        void getExternalLink(ExternalLinkRoot Root);

        void getExternalLinkUrl(ExternalLinkUrlRoot Root);
    }

    abstract class Presenter extends BasePresenter<ApplicationContract.Model, ApplicationContract.View> {
        /**
         * Nothing happens at start; requests are made only when the view calls one of the three
         * methods below.
         */
        @Override
        public void onStart() {

        }

        public abstract void getModule(Context context, String UserToken);

        public abstract void getExternalLink(Context context, int LinkId);

        public abstract void getExternalLinkUrl(Context context);
    }
}
