/*
 * Builds each coupon-center request as a list of name-value pairs and hands it to a new
 * BaseHandler. Each handler gets an ApiInfo code, the class to parse the response into and a
 * progress text. The caller's listener is attached before Start, so the parsed root or an error
 * string comes back through it.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.entity.ToReceiveCouponRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VouchersCenterModel implements VouchersCenterContract.Model
{

	/**
	 * Sends both numbers as decimal strings. For example, PageNo 2 and PageSize 20 become pageNo=2
	 * and pageSize=20.
	 */
	@Override
	public void VouchersCenterList(Context context, int PageNo, int PageSize, BaseHandler.OnPushDataListener listener)
	{
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("pageNo", String.valueOf(PageNo)));
		params.add(new BasicNameValuePair("pageSize", String.valueOf(PageSize)));
		BaseHandler handler = new BaseHandler<CouponRoot>(context, ApiInfo.Code_VouchersCenterList, params, CouponRoot.class, "加载中 ...");
		handler.setOnPushDataListener(listener);
		handler.Start();
	}

	/**
	 * Sends the coupon batch id under the key "id" and parses the reply as a ToReceiveCouponRoot.
	 */
	@Override
	public void ToReceiveCoupon(Context context, int Id, BaseHandler.OnPushDataListener listener)
	{
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("id", String.valueOf(Id)));
		BaseHandler handler = new BaseHandler<ToReceiveCouponRoot>(context, ApiInfo.Code_ToReceiveCoupon, params, ToReceiveCouponRoot.class, "领取中 ...");
		handler.setOnPushDataListener(listener);
		handler.Start();
	}

}
