/*
 * Declares the roles for loading the delivery address list. The presenter takes a context, and the
 * model sends the request with a listener. The view receives the parsed AddressManagementRoot.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.selectaddress;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressManagementRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface SelectAddressContract {
    public interface View extends BaseView {
        /** 获取收货地址列表  Root  Bean  Data */
        void getAddressAllList(AddressManagementRoot root);

    }

    public interface Model extends BaseModel {
        /** 获取收货地址列表 */
        void getAddressAllList(Context context ,BaseHandler.OnPushDataListener onPushDataListener);
    }

    /**
     * onStart does nothing, so the list loads only when the screen calls getAddressAllList.
     */
    public static abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }

        /** 获取收货地址列表 */
        public abstract void getAddressAllList(Context context);

    }
}
