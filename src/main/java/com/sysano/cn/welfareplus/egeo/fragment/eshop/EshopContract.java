/*
 * Defines the three roles of the shop screen: Model issues five server requests, View receives
 * each parsed result through a method of the same name, and Presenter offers the same five
 * requests to callers while holding a Model and a View. A request goes from a caller to the
 * Presenter, then to the Model along with a push-data listener. The result comes back to the View
 * method that takes the matching Root entity.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ExternalLinkUrlRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ModuleRoot;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.entity.ShoppingtrolleyNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface EshopContract {

    interface Model extends BaseModel {

        /**
         * Each Model method returns nothing and reports only through the listener, which gets
         * either the parsed data or an error string.
         */
        void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener listener);

        void getModule(Context context, String UserToken, BaseHandler.OnPushDataListener listener);

        void getShoppingtrolleyNub(Context context, BaseHandler.OnPushDataListener listener);

        void getExternalLink(Context context, int LinkId, BaseHandler.OnPushDataListener listener);

        void getExternalLinkUrl(Context context, BaseHandler.OnPushDataListener listener);
    }

    interface View extends BaseView {

        void getUserInfo(UserInfoRoot Root);

        void getShoppingtrolleyNub(ShoppingtrolleyNubRoot Root);

        void getModule(ModuleRoot Root);

        void getExternalLink(ExternalLinkRoot Root);

        void getExternalLinkUrl(ExternalLinkUrlRoot Root);
    }

    abstract class Presenter extends BasePresenter<EshopContract.Model, EshopContract.View> {
        /**
         * Left empty, so starting the presenter sends no request; callers must invoke the request
         * methods themselves.
         */
        @Override
        public void onStart() {

        }

        public abstract void getUserInfo(Context context, String UserToken);

        public abstract void getModule(Context context, String UserToken);

        public abstract void getShoppingtrolleyNub(Context context);

        public abstract void getExternalLink(Context context, int LinkId);

        public abstract void getExternalLinkUrl(Context context);
    }
}
