/*
 * Defines the three MVP roles of the logistics screen. The Model starts the two network requests
 * and reports to a BaseHandler listener, and the View receives the parsed package-list and
 * tracking responses. The Presenter connects them and has an empty onStart, so a subclass only
 * implements the two request methods.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.OrderPackageMessageRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.PackageLogisticsRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

/**
 * @function 物流详情 划分EO约束
 */
public interface LogisticsDetailsContract {

    interface Model extends BaseModel{
        /**
         * Loads the packages of the order identified by OrderSn.
         */
        void GetOrderPackageMessage(Context context,String OrderSn,BaseHandler.OnPushDataListener listener);
        /**
         * Loads tracking nodes for one waybill at one carrier.
         */
        void GetPackageLogistics(Context context,String WaybillNum,String ShipCompanyCode,BaseHandler.OnPushDataListener listener);
    }

    interface View extends BaseView{
        void OrderPackageMessage(OrderPackageMessageRoot Root);
        void PackageLogistics(PackageLogisticsRoot Root);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        @Override
        public void onStart() {
        }
        public abstract void GetOrderPackageMessage(Context context,String OrderSn);
        public abstract void GetPackageLogistics(Context context,String WaybillNum,String ShipCompanyCode);
    }

}
