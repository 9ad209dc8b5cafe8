package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity;

import java.io.Serializable;

/**
 * 优惠券（券批次或用户持有的券）
 */
public class CouponBean implements Serializable {
    private int id;
    private int couponBatchId;
    private int couponType;
    private int couponUnitStatus;
    private int couponBatchStatus;
    private int jumpType;
    private int commodityTemplateId;
    private int goodsId;
    private double discountAmount;
    private double triggerAmount;
    private String iconUrl;
    private boolean soonExpire;
    private String title;
    private String effectTimeRange;
    private String detail;
    private long effectStartTime;
    private long effectEndTime;
    private boolean selectCoupon;//客户端选中标记

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCouponBatchId() {
        return couponBatchId;
    }

    public void setCouponBatchId(int couponBatchId) {
        this.couponBatchId = couponBatchId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponUnitStatus() {
        return couponUnitStatus;
    }

    public void setCouponUnitStatus(int couponUnitStatus) {
        this.couponUnitStatus = couponUnitStatus;
    }

    public int getCouponBatchStatus() {
        return couponBatchStatus;
    }

    public void setCouponBatchStatus(int couponBatchStatus) {
        this.couponBatchStatus = couponBatchStatus;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getCommodityTemplateId() {
        return commodityTemplateId;
    }

    public void setCommodityTemplateId(int commodityTemplateId) {
        this.commodityTemplateId = commodityTemplateId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getTriggerAmount() {
        return triggerAmount;
    }

    public void setTriggerAmount(double triggerAmount) {
        this.triggerAmount = triggerAmount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isSoonExpire() {
        return soonExpire;
    }

    public void setSoonExpire(boolean soonExpire) {
        this.soonExpire = soonExpire;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEffectTimeRange() {
        return effectTimeRange;
    }

    public void setEffectTimeRange(String effectTimeRange) {
        this.effectTimeRange = effectTimeRange;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getEffectStartTime() {
        return effectStartTime;
    }

    public void setEffectStartTime(long effectStartTime) {
        this.effectStartTime = effectStartTime;
    }

    public long getEffectEndTime() {
        return effectEndTime;
    }

    public void setEffectEndTime(long effectEndTime) {
        this.effectEndTime = effectEndTime;
    }

    public boolean isSelectCoupon() {
        return selectCoupon;
    }

    public void setSelectCoupon(boolean selectCoupon) {
        this.selectCoupon = selectCoupon;
    }

}
