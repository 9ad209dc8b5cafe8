/*
 * Declares the MVP contract for the add/edit address screen. The activity calls the Presenter
 * methods. The Model methods mirror them and add an OnPushDataListener for delivering results, and
 * View receives the parsed response roots. The parameter order is the same across all three
 * layers: receiver name, mobile, then province, city and county each as an id followed by a name,
 * then the street address and the default flag.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity.EditAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity.NewlyIncreasedAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaListRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface NewlyIncreasedAddressContract {
    /**
     * The County parameters receive what the activity calls District.
     */
    interface Model extends BaseModel {
        void getFirstAreaList(Context context, BaseHandler.OnPushDataListener onPushDataListener);
        void NewlyIncreasedAddress(Context context,  String ReceiverName,  String ReceiverMobile,
                                   int ProvinceId, String Province, int CityId, String City,
                                   int CountyId, String County,  String ReceiverAddress,
                                   int IsDefault, BaseHandler.OnPushDataListener onPushDataListener);
        void EditAddress(Context context, int Id, String ReceiverName,  String ReceiverMobile, int ProvinceId,
                                          String Province, int CityId, String City,
                                          int CountyId, String County,  String ReceiverAddress,
                                          int IsDefault, BaseHandler.OnPushDataListener onPushDataListener);
    }

    interface View extends BaseView {
        void getFirstAreaList(AreaListRoot areaListRoot);
        void NewlyIncreasedAddress(NewlyIncreasedAddressRoot root);
        void EditAddress(EditAddressRoot root);
    }

    /**
     * onStart is left empty, so starting the presenter loads nothing. The activity calls
     * getFirstAreaList itself.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }
        public abstract void getFirstAreaList(Context context);
        public abstract void NewlyIncreasedAddress(Context context,  String ReceiverName,  String ReceiverMobile,
                                                   int ProvinceId, String Province, int CityId, String City,
                                                   int CountyId, String County,  String ReceiverAddress,
                                                   int IsDefault);
        /**
         * Takes the same parameters as NewlyIncreasedAddress, with the Id of the address being
         * edited added after the context.
         */
        public abstract void EditAddress(Context context, int Id, String ReceiverName,  String ReceiverMobile,
                                                   int ProvinceId, String Province, int CityId, String City,
                                                   int CountyId, String County,  String ReceiverAddress,
                                                   int IsDefault);
    }
}
