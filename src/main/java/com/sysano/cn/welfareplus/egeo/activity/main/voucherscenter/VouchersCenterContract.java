/*
 * Groups the three roles of the coupon center: a Presenter with two requests, a Model that
 * performs them and a View that receives their results. Each Model method takes a listener, and
 * the presenter turns what that listener receives into calls on the View.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.entity.ToReceiveCouponRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface VouchersCenterContract
{

	abstract class Presenter extends BasePresenter<Model, View>
	{

		public abstract void VouchersCenterList(Context context, int PageNo, int PageSize);

		public abstract void ToReceiveCoupon(Context context, int Id);

		/**
		 * Left empty, so starting this presenter triggers no request by itself.
		 */
		@Override
		public void onStart()
		{
		}
	}

	interface Model extends BaseModel
	{

		void VouchersCenterList(Context context, int PageNo, int PageSize, BaseHandler.OnPushDataListener listener);

		void ToReceiveCoupon(Context context, int Id, BaseHandler.OnPushDataListener listener);
	}

	interface View extends BaseView
	{

		void VouchersCenterList(CouponRoot Root);

		void ToReceiveCoupon(ToReceiveCouponRoot Root);
	}
}
