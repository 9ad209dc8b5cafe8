/*
 * Declares the three address operations at each MVP layer: listing, setting the default and
 * deleting. The Model sends a request and reports through an OnPushDataListener. The Presenter
 * takes a Context and, for two of the operations, an address id. The View receives the reply root
 * object.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressManagementRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.DeleteAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.SetDefaultAddressRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface AddressManagementContract {
    interface Model extends BaseModel {
        /**
         * The list request takes no address id, only the context and listener.
         */
        void getAddressAllList(Context context, BaseHandler.OnPushDataListener onPushDataListener);

        /**
         * AddressId is the id of the row to mark as default.
         */
        void SetDefaultAddress(Context context, int AddressId, BaseHandler.OnPushDataListener onPushDataListener);

        void DeleteAddress(Context context, int AddressId, BaseHandler.OnPushDataListener onPushDataListener);


    }

    interface View extends BaseView {
        void getAddressAllList(AddressManagementRoot Root);

        void SetDefaultAddress(SetDefaultAddressRoot Root);

        void DeleteAddress(DeleteAddressRoot Root);
    }

    /**
     * onStart is given an empty body here, so concrete presenters only implement the three
     * operations.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getAddressAllList(Context context);

        public abstract void SetDefaultAddress(Context context, int AddressId);

        public abstract void DeleteAddress(Context context, int AddressId);

        @Override
        public void onStart() {

        }
    }
}
