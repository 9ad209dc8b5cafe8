package com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.entity.ToReceiveCouponRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Presenter for the coupon center: each call forwards to the model, hands any result to the view
 * and shows errors as a toast; a failed list request also reaches the view as null.
 */
public class VouchersCenterPresenter extends VouchersCenterContract.Presenter
{

	@Override
	public void VouchersCenterList(final Context context, int PageNo, int PageSize)
	{
		mModel.VouchersCenterList(context, PageNo, PageSize, new BaseHandler.OnPushDataListener<CouponRoot>()
		{
			@Override
			public void onPushDataEvent(CouponRoot Root)
			{
				mView.VouchersCenterList(Root);
			}

			@Override
			public void onPushError(String err)
			{
				// On error the view is called with null, so it stops the refresh or load-more
				// spinner.
				ToastUtil.showShortToast(context, err);
				mView.VouchersCenterList(null);
			}
		});
	}

	@Override
	public void ToReceiveCoupon(final Context context, int Id)
	{
		mModel.ToReceiveCoupon(context, Id, new BaseHandler.OnPushDataListener<ToReceiveCouponRoot>()
		{
			@Override
			public void onPushDataEvent(ToReceiveCouponRoot Root)
			{
				mView.ToReceiveCoupon(Root);
			}

			@Override
			public void onPushError(String err)
			{
				// A failed claim only shows a toast and the list is not reloaded.
				ToastUtil.showShortToast(context, err);
			}
		});
	}

}
