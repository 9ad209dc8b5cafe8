package com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.entity.ToReceiveCouponRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

/**
 * Presenter for the coupon center: each call forwards to the model, hands any result to the view
 * and shows errors only as a toast.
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
				// On error the view is not called, so the refresh or load-more spinner it would
				// stop keeps running.
				ToastUtil.showShortToast(context, err);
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
