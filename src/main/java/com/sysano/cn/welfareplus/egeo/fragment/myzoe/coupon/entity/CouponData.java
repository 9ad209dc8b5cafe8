package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity;

import java.util.List;

/**
 * 优惠券分页数据
 */
public class CouponData {
    private int totalPage;//总页数
    private List<CouponBean> list;//优惠券

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }
}
