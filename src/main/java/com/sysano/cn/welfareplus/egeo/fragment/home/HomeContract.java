/*
 * Declares the home screen's MVP contract. The view receives one parsed response type per
 * operation. The presenter exposes the same operations as abstract calls. The model performs them
 * and reports each result through a BaseHandler.OnPushDataListener. HomeFragment implements View
 * and HomeModel implements Model.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.BannerRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CardCatalogueRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.InspectUserInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface HomeContract {

    /**
     * Each callback gets the parsed root for one request, which may be null or carry a non-zero
     * code; HomeFragment's implementations check both before using the data.
     */
    interface View extends BaseView {

        void inspectUserInfo(InspectUserInfoRoot Data);

        void getUserInfo(UserInfoRoot Data);

        void getBanner(BannerRoot Data);

        void getCardCatalogue(CardCatalogueRoot Data);

    }

    /**
     * onStart is given an empty body here, so subclasses only supply the four requests; the two
     * user calls take the stored login token.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 初始化
         */
        @Override
        public void onStart() {

        }

        /**
         * 巡查人员信息
         *
         * @param context
         * @param UserToken 登录凭证
         */
        public abstract void inspectUserInfo(Context context, String UserToken);

        /**
         * 获取个人信息
         *
         * @param context
         * @param UserToken 登录凭证
         */
        public abstract void getUserInfo(Context context, String UserToken);

        /**
         * 获取Banner
         *
         * @param context
         */
        public abstract void getBanner(Context context);


        /**
         * 获取首页卡片列表
         *
         * @param context
         * @param PageNo
         * @param PageSize
         */
        public abstract void getCardCatalogue(Context context, int PageNo, int PageSize);

    }

    /**
     * Unlike the presenter's methods, each call also takes the listener that receives the parsed
     * result, so the caller decides where each response is delivered.
     */
    interface Model extends BaseModel {
        /**
         * 巡查人员信息
         *
         * @param context
         * @param UserToken            登录凭证
         * @param OnPushDataListener
         */
        void inspectUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener OnPushDataListener);

        /**
         * 获取个人信息
         *
         * @param context
         * @param UserToken            登录凭证
         * @param OnPushDataListener
         */
        void getUserInfo(Context context, String UserToken, BaseHandler.OnPushDataListener OnPushDataListener);

        /**
         * 获取Banner
         *
         * @param context
         * @param OnPushDataListener
         */
        void getBanner(Context context, BaseHandler.OnPushDataListener OnPushDataListener);

        /**
         * 获取首页卡片列表
         *
         * @param context
         * @param PageNo
         * @param PageSize
         */
        void getCardCatalogue(Context context, int PageNo, int PageSize, BaseHandler.OnPushDataListener OnPushDataListener);
    }

}
