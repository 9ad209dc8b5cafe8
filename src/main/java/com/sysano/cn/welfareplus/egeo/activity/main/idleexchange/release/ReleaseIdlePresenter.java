/*
 * Relays each request of the idle-item release screen to the model and hands a successful result
 * to the view method of the same name. Area lists come in three calls, and the second and third
 * are keyed by an id the caller passes. Every error path shows the server message as a short
 * toast. Only the upload-token failure also sends message 1 to the static handler of
 * ReleaseIdleActivity. mModel and mView are inherited from the contract's presenter base and must
 * be set before any of these methods runs.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.IdleFunctionRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.ReleaseRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class ReleaseIdlePresenter extends ReleaseIdleContract.Presenter {

    @Override
    public void getFirstAreaList(final Context context, String UserToken) {
        mModel.getFirstAreaList(context, UserToken, new BaseHandler.OnPushDataListener<AreaListRoot>() {
            @Override
            public void onPushDataEvent(AreaListRoot areaListRoot) {
                mView.getFirstAreaList(areaListRoot);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getCityAreaList(final Context context, int ProvinceId, String UserToken) {
        mModel.getCityAreaList(context, ProvinceId, UserToken, new BaseHandler.OnPushDataListener<AreaListRoot>() {
            @Override
            public void onPushDataEvent(AreaListRoot areaListRoot) {
                mView.getCityAreaList(areaListRoot);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getDistrictAreaList(final Context context, int CityId, String UserToken) {
        // Follows the same pattern as getCityAreaList, keyed by CityId and delivered to the view's
        // district method.
        mModel.getDistrictAreaList(context, CityId, UserToken, new BaseHandler.OnPushDataListener<AreaListRoot>() {
            @Override
            public void onPushDataEvent(AreaListRoot areaListRoot) {
                mView.getDistrictAreaList(areaListRoot);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void getQiNiuToken(final Context context, String UserToken) {
        mModel.getQiNiuToken(context, UserToken, new BaseHandler.OnPushDataListener<QiNiuTokenRoot>() {
            @Override
            public void onPushDataEvent(QiNiuTokenRoot data) {
                mView.getQiNiuToken(data);
            }

            @Override
            public void onPushError(String err) {
                // This is the only error path in the class that notifies the activity handler;
                // failures of Release and EditIdle only toast.
                ReleaseIdleActivity.handler.sendEmptyMessage(1);//关闭"提交中"
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void Release(final Context context, String commodityName, int commodityType, String commodityContent, int price, String pictureUrl, String commodityPictureList, String contactWay,int goodReceiverProvinceId, String goodReceiverProvince, int goodReceiverCityId, String goodReceiverCity,int goodReceiverAreaId, String goodReceiverArea) {
        mModel.Release(context, commodityName, commodityType, commodityContent, price, pictureUrl, commodityPictureList, contactWay,goodReceiverProvinceId, goodReceiverProvince, goodReceiverCityId, goodReceiverCity,goodReceiverAreaId, goodReceiverArea, new BaseHandler.OnPushDataListener<ReleaseRoot>() {
            @Override
            public void onPushDataEvent(ReleaseRoot data) {
                mView.Release(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }

    @Override
    public void EditIdle(final Context context, int idleID, int commodityType, String commodityName, String commodityContent, int price, String pictureUrl, String commodityPictureList, String contactWay, int provinceId, String province, int cityId, String city,int areaId, String area) {
        mModel.EditIdle(context, idleID, commodityType, commodityName, commodityContent, price, pictureUrl, commodityPictureList, contactWay, provinceId, province, cityId, city, areaId, area, new BaseHandler.OnPushDataListener<IdleFunctionRoot>() {
            @Override
            public void onPushDataEvent(IdleFunctionRoot data) {
                mView.EditIdle(data);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }
}
