/*
 * Passes address-screen requests from the view to the model and routes each reply back. A parsed
 * reply goes to the view method of the same name; an error string is shown as a short toast and
 * the view is not called. mModel and mView come from the base presenter and must be attached
 * before any method here runs. The context parameters are final so the anonymous listeners can use
 * them for the toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity.EditAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity.NewlyIncreasedAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class NewlyIncreasedAddressPresenter extends NewlyIncreasedAddressContract.Presenter {

    /**
     * 获取省列表
     * */
     @Override
     public void getFirstAreaList(final Context context){
         mModel.getFirstAreaList(context, new BaseHandler.OnPushDataListener<AreaListRoot>() {
             @Override
             public void onPushDataEvent(AreaListRoot areaListRoot) {
                   // The parsed list is forwarded unchanged with no result-code check, so the view
                   // has to inspect it.
                   mView.getFirstAreaList(areaListRoot);
             }

             @Override
             public void onPushError(String err) {
                   ToastUtil.showShortToast(context,err);
             }
         });
     }

    /**
     * 新增地址
     * */
    @Override
    public void NewlyIncreasedAddress(final Context context, String ReceiverName, String ReceiverMobile, int ReceiverProvinceId, String ReceiverProvince, int ReceiverCityId, String ReceiverCity
            , int ReceiverCountyId, String ReceiverCounty, String ReceiverAddress, int isDefault){
        // Arguments pass through in the order the model declares. Several are adjacent Strings or
        // ints, so swapping two would compile and send the wrong fields.
        mModel.NewlyIncreasedAddress(context, ReceiverName, ReceiverMobile, ReceiverProvinceId, ReceiverProvince, ReceiverCityId, ReceiverCity
                                        , ReceiverCountyId, ReceiverCounty, ReceiverAddress, isDefault, new BaseHandler.OnPushDataListener<NewlyIncreasedAddressRoot>() {
                @Override
                public void onPushDataEvent(NewlyIncreasedAddressRoot Root) {
                     mView.NewlyIncreasedAddress(Root);
                }

                @Override
                public void onPushError(String err) {
                     // On failure the user sees only this toast. The view gets no callback, so any
                     // waiting state it shows is left as it is.
                     ToastUtil.showShortToast(context,err);
                }
            });
    }

    /**
     * 编辑地址
     * */
    @Override
    public void EditAddress(final Context context, int AddressId,String ReceiverName, String ReceiverMobile, int ReceiverProvinceId, String ReceiverProvince, int ReceiverCityId, String ReceiverCity
            , int ReceiverCountyId, String ReceiverCounty, String ReceiverAddress, int isDefault) {
        mModel.EditAddress(context, AddressId, ReceiverName, ReceiverMobile, ReceiverProvinceId, ReceiverProvince, ReceiverCityId, ReceiverCity
                , ReceiverCountyId, ReceiverCounty, ReceiverAddress, isDefault, new BaseHandler.OnPushDataListener<EditAddressRoot>() {
            @Override
            public void onPushDataEvent(EditAddressRoot Root) {
                // The edit result goes to the view as parsed; checking its code is left to the
                // view.
                mView.EditAddress(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context,err);
            }
        });
    }
}
