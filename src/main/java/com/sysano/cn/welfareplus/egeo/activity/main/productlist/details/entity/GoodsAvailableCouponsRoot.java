/*
 * Response wrapper whose data is a CouponBean list. That is the type GoodsAvailableCouponsAdapter
 * takes, and it calls size on the list without a null check.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.mvp.JsonBaseBean;

import java.util.List;

/**
 * 商品可用优惠券的Root
 */
public class GoodsAvailableCouponsRoot extends JsonBaseBean {
    private List<CouponBean> data;

    public List<CouponBean> getData() {
        return data;
    }

    public void setData(List<CouponBean> data) {
        this.data = data;
    }

}
