/*
 * Defines the three roles behind one screen's requests: the Presenter takes a Context and
 * arguments, hands them to the Model along with a listener, and the reply object reaches the
 * matching View method. Each of the six requests has the same name on all three interfaces, which
 * keeps the mapping one to one. The two head picture calls, a token request and an update with a
 * picture URL, are separate here, so the caller decides their order.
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
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface MyZoeContract {
    /**
     * Receives parsed replies; each method takes the Root object for one request.
     */
    interface View extends BaseView {
        /**
         * Called only when a head picture update or its upload token request fails, so the view
         * can undo any optimistic change; other failures only show a toast.
         */
        void UpdateHeadError();

        void FuCurrency(FuCurrencyRoot root);

        void getQiNiuToken(QiNiuTokenRoot root);

        void UpdateHeadPic(UpdateHeadPicRoot root);

        void UserMessageNub(UserMessageNubRoot root);

        void CallCenter(CallCenterRoot root);

        void getExternalLinkUrl(ExternalLinkUrlRoot root);
    }

    /**
     * Each method starts one request and reports to the given listener rather than returning a
     * value.
     */
    interface Model extends BaseModel {
        void FuCurrency(Context context, String UserToken, BaseHandler.OnPushDataListener pushDataListener);

        void getQiNiuToken(Context context, String UserToken, BaseHandler.OnPushDataListener pushDataListener);

        void UpdateHeadPic(Context context, String HeadPicUrl, String UserToken, BaseHandler.OnPushDataListener pushDataListener);

        void UserMessageNub(Context context, String UserToken, BaseHandler.OnPushDataListener pushDataListener);

        /**
         * Takes a company id rather than a user token, unlike the other requests except
         * getExternalLinkUrl, which takes neither.
         */
        void CallCenter(Context context, int CompanyID, BaseHandler.OnPushDataListener pushDataListener);

        void getExternalLinkUrl(Context context, BaseHandler.OnPushDataListener pushDataListener);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Left empty, so starting the presenter sends no request; each request must be called on
         * its own.
         */
        @Override
        public void onStart() {

        }

        public abstract void FuCurrency(Context context, String UserToken);

        public abstract void getQiNiuToken(Context context, String UserToken);

        public abstract void UpdateHeadPic(Context context, String HeadPicUrl, String UserToken);

        public abstract void UserMessageNub(Context context, String UserToken);

        public abstract void CallCenter(Context context, int CompanyID);

        public abstract void getExternalLinkUrl(Context context);
    }
}
