package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface MyCouponContract {

    /**
     * Model that fetches one page of the user's coupons from the server.
     */
    interface Model extends BaseModel {

        /**
         * 获取我的优惠券
         * @param context
         * @param CouponType 0优惠券，1兑换券
         * @param CouponUnitStatus 0可用，1失效
         * @param PageNo 当前页码
         * @param PageSize 每页行数
         * @param onPushDataListener
         */
        void MyCouponList(Context context, int CouponType, int CouponUnitStatus,
                      int PageNo, int PageSize,
                      BaseHandler.OnPushDataListener onPushDataListener);

    }


    /**
     * View that receives the server result for a coupon list request.
     */
    interface View extends BaseView {

        /**
         * 展示优惠券列表
         * @param Root
         */
        void MyCouponList(CouponRoot Root);

    }


    /**
     * Presenter that forwards list requests to the model and passes the results to the view.
     * onStart does nothing here.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }

        /**
         * 获取我的优惠券
         * @param context
         * @param CouponType 0优惠券，1兑换券
         * @param CouponUnitStatus 0可用，1失效
         * @param PageNo 当前页码
         * @param PageSize 每页行数
         */
        public abstract void MyCouponList(Context context, int CouponType, int CouponUnitStatus,
                                          int PageNo, int PageSize);

    }



}
