package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressManagementRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.DeleteAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.SetDefaultAddressRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Passes each reply to the view unchanged; on error it shows the error text as a toast, and a
 * failed list request also reaches the view as null.
 */
public class AddressManagementPresenter extends AddressManagementContract.Presenter {
    @Override
    public void getAddressAllList(final Context context) {
        mModel.getAddressAllList(context, new BaseHandler.OnPushDataListener<AddressManagementRoot>() {
            @Override
            public void onPushDataEvent(AddressManagementRoot Root) {
                // The view checks for null and the response code, so nothing is filtered here.
                mView.getAddressAllList(Root);
            }

            @Override
            public void onPushError(String err) {
                // Errors show a toast and pass null to the view, so a running refresh animation
                // ends.
                ToastUtil.showShortToast(context, err);
                mView.getAddressAllList(null);
            }
        });
    }

    @Override
    public void SetDefaultAddress(final Context context, int AddressId) {
        mModel.SetDefaultAddress(context, AddressId, new BaseHandler.OnPushDataListener<SetDefaultAddressRoot>() {
            @Override
            public void onPushDataEvent(SetDefaultAddressRoot Root) {
                mView.SetDefaultAddress(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

    @Override
    public void DeleteAddress(final Context context, int AddressId) {
        mModel.DeleteAddress(context, AddressId, new BaseHandler.OnPushDataListener<DeleteAddressRoot>() {
            @Override
            public void onPushDataEvent(DeleteAddressRoot Root) {
                mView.DeleteAddress(Root);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }
}
