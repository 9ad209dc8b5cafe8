package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity;

import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

/**
 * 优惠券分页
 */
public class CouponRoot extends JsonBaseBean {
    private CouponData data;

    public CouponData getData() {
        return data;
    }

    public void setData(CouponData data) {
        this.data = data;
    }
}
