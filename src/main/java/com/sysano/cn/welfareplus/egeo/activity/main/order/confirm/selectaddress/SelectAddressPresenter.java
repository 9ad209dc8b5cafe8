/*
 * Forwards the screen's address list request to the model and routes the reply: a parsed root goes
 * to the view, and an error becomes a short toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.selectaddress;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressManagementRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class SelectAddressPresenter extends SelectAddressContract.Presenter{

    /**
     * 获取收货地址列表
     */
    @Override
    public void getAddressAllList(final Context context) {
        mModel.getAddressAllList(context,new BaseHandler.OnPushDataListener<AddressManagementRoot>() {
            @Override
            public void onPushDataEvent(AddressManagementRoot Root) {
                mView.getAddressAllList(Root);
            }

            // On failure the view is not called, so its list and refresh indicator stay as they
            // were.
            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
            }
        });
    }

}
