/*
 * Declares the contract for the release screen, split into three parts. View receives each parsed
 * response root, Model runs the requests and reports through a BaseHandler.OnPushDataListener, and
 * Presenter offers the same calls without that listener. The area calls come in three forms:
 * getFirstAreaList takes no ID, while getCityAreaList and getDistrictAreaList take one that
 * ReleaseIdleModel sends as the "id" parameter. Release creates a listing from the commodity and
 * receiver-area fields, and EditIdle sends those same fields plus IdleID.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.IdleFunctionRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.ReleaseRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface ReleaseIdleContract{

    /**
     * One callback per request, each taking the root object that response parses into; Release
     * gets a ReleaseRoot and EditIdle an IdleFunctionRoot.
     */
    interface View extends BaseView {

        void getFirstAreaList(AreaListRoot root);

        void getCityAreaList(AreaListRoot root);

        void getDistrictAreaList(AreaListRoot root);

        void getQiNiuToken(QiNiuTokenRoot root);

        void Release(ReleaseRoot root);

        void EditIdle(IdleFunctionRoot root);

    }

    /**
     * Every method is void, so results reach the caller only through the onPushDataListener passed
     * in.
     */
    interface Model extends BaseModel {

        void getFirstAreaList(Context context,String UserToken,BaseHandler.OnPushDataListener onPushDataListener);

        void getCityAreaList(Context context,int ID,String UserToken,BaseHandler.OnPushDataListener onPushDataListener);

        void getDistrictAreaList(Context context,int ID,String UserToken,BaseHandler.OnPushDataListener onPushDataListener);

        void getQiNiuToken(Context context,String UserToken,BaseHandler.OnPushDataListener onPushDataListener);

        /**
         * Name comes before type here, while EditIdle takes type before name after IdleID; since
         * one is a String and the other an int, swapping them fails to compile rather than sending
         * wrong data.
         */
        void Release(Context context,String CommodityName,int  CommodityType,
                                String  CommodityContent,int  Price,
                                String  PictureUrl,String  CommodityPictureList,
                                String  ContactWay,int  GoodReceiverProvinceId,
                                String goodReceiverProvince,
                                int  GoodReceiverCityId,String  GoodReceiverCity,
                                int  GoodReceiverAreaId,String  GoodReceiverArea,
                                BaseHandler.OnPushDataListener onPushDataListener);

        /**
         * Same fields as Release plus IdleID, which selects the listing to update.
         */
        void EditIdle(Context context,int IdleID,int  CommodityType,
                                String  CommodityName,String CommodityContent,
                                int  Price,String  PictureUrl,
                                String  CommodityPictureList,String  ContactWay,
                                int  GoodReceiverProvinceId,
                                String goodReceiverProvince,
                                int  GoodReceiverCityId,String  GoodReceiverCity,
                                int  GoodReceiverAreaId,
                                String  GoodReceiverArea,
                                BaseHandler.OnPushDataListener onPushDataListener);

    }

    /**
     * Ties the Model and View types together through BasePresenter; onStart is left empty here.
     */
    abstract class Presenter extends BasePresenter<ReleaseIdleContract.Model, ReleaseIdleContract.View> {

        @Override
        public void onStart() {

        }

        /**
         * Each abstract method mirrors a Model call minus the listener, which an implementing
         * presenter must supply itself.
         */
        public abstract void getFirstAreaList(Context context,String UserToken);

        public abstract void getCityAreaList(Context context,int ID,String UserToken);

        public abstract void getDistrictAreaList(Context context,int ID,String UserToken);

        public abstract void getQiNiuToken(Context context,String UserToken);

        public abstract void Release(Context context,String CommodityName,int  CommodityType,
                                                    String  CommodityContent,int  Price,
                                                    String  PictureUrl,String   CommodityPictureList,
                                                    String  ContactWay,int  GoodReceiverProvinceId,
                                                    String  GoodReceiverProvince,
                                                    int  GoodReceiverCityId,String  GoodReceiverCity,
                                                    int  GoodReceiverAreaId,String  GoodReceiverArea);

        public abstract void EditIdle(Context context,int IdleID,int  CommodityType,
                                                    String  CommodityName,String CommodityContent,
                                                    int  Price,String  PictureUrl,
                                                    String  CommodityPictureList,String  ContactWay,
                                                    int  GoodReceiverProvinceId,String  goodReceiverProvince,
                                                    int  GoodReceiverCityId,String  GoodReceiverCity,
                                                    int  GoodReceiverAreaId,String  GoodReceiverArea);

    }

}
