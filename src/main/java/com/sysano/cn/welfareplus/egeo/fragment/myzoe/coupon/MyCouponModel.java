/*
 * Sends one "my coupons" request. It puts coupon type, unit status, page number and page size into
 * four string name-value parameters. A BaseHandler then sends them under
 * ApiInfo.Code_MyCouponList, parsing the reply as CouponRoot and showing a loading text. The
 * listener is attached before Start, so the response can reach it.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyCouponModel implements MyCouponContract.Model {

    @Override
    public void MyCouponList(Context context, int CouponType, int CouponUnitStatus,
                             int PageNo, int PageSize, BaseHandler.OnPushDataListener onPushDataListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("couponType", String.valueOf(CouponType)));
        params.add(new BasicNameValuePair("couponUnitStatus", String.valueOf(CouponUnitStatus)));
        params.add(new BasicNameValuePair("pageNo", String.valueOf(PageNo)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(PageSize)));

        BaseHandler<CouponRoot> mHandler = new BaseHandler<>(
                context, ApiInfo.Code_MyCouponList, params,
                CouponRoot.class, "加载中 ...");

        // The listener has to be set before Start, or results that come back would have no
        // receiver.
        mHandler.setOnPushDataListener(onPushDataListener);
        mHandler.Start();
    }
}
