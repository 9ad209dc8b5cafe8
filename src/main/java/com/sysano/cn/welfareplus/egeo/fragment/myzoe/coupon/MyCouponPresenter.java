/*
 * Links the coupon model to the view. It passes each request's arguments to the model unchanged. A
 * parsed CouponRoot goes to the view's MyCouponList as it is, whatever its code.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class MyCouponPresenter extends MyCouponContract.Presenter {
    @Override
    public void MyCouponList(final Context context, int CouponType, int CouponUnitStatus,
                             int PageNo, int PageSize) {
        mModel.MyCouponList(context, CouponType, CouponUnitStatus,
                PageNo, PageSize, new BaseHandler.OnPushDataListener<CouponRoot>() {
                    @Override
                    public void onPushDataEvent(CouponRoot Root) {
                        // Root may have a non-zero code or be null; the view's MyCouponList checks
                        // both and stops its indicators in those cases.
                        mView.MyCouponList(Root);
                    }

                    @Override
                    public void onPushError(String err) {
                        // Errors show a toast and pass null to the view, so its refresh or
                        // load-more indicator is stopped.
                        ToastUtil.showShortToast(context, err);
                        mView.MyCouponList(null);
                    }
                });
    }
}
