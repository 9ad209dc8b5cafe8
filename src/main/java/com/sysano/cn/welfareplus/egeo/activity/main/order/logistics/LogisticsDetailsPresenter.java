/*
 * Forwards each view request to the model with an anonymous listener. The listener hands the
 * parsed response straight to the view and shows any error message as a short toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.OrderPackageMessageRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.PackageLogisticsRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * @function 物流详情 数据交互
 */
public class LogisticsDetailsPresenter extends LogisticsDetailsContract.Presenter{

    @Override
    public void GetOrderPackageMessage(final Context context, String OrderSn) {
        mModel.GetOrderPackageMessage(context, OrderSn, new BaseHandler.OnPushDataListener<OrderPackageMessageRoot>() {
            @Override
            public void onPushDataEvent(OrderPackageMessageRoot Root) {
                // The response is passed on whatever its code; the view checks for code 0.
                mView.OrderPackageMessage(Root);
            }

            @Override
            public void onPushError(String errMsg) {
                // On error only a toast appears and the view is not called, so the screen keeps
                // whatever it showed.
                ToastUtil.showShortToast(context,errMsg);
            }
        });
    }

    @Override
    public void GetPackageLogistics(final Context context, String WaybillNum,String ShipCompanyCode) {
        mModel.GetPackageLogistics(context, WaybillNum, ShipCompanyCode, new BaseHandler.OnPushDataListener<PackageLogisticsRoot>() {
            @Override
            public void onPushDataEvent(PackageLogisticsRoot Root) {
                // Same rule as above: code checking is left to the view.
                mView.PackageLogistics(Root);
            }

            @Override
            public void onPushError(String errMsg) {
                ToastUtil.showShortToast(context,errMsg);
            }
        });
    }

}
