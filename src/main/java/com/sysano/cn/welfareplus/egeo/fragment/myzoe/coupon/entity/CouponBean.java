package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity;

import java.io.Serializable;

/**
 * 优惠券 / 兑换券
 */
public class CouponBean implements Serializable {
    private int id;//券ID
    private int couponBatchId;//批次ID
    private int couponType;//0：优惠券，1：兑换券
    private int couponUnitStatus;//0：可用，1/2：已使用，3/4：已过期
    private int couponBatchStatus;//0：可领取，1：已使用，2：已领取，3：已领完
    private int jumpType;//1：专属，2：全场
    private int commodityTemplateId;//专属商品模板ID
    private int goodsId;//商品ID
    private double discountAmount;//优惠金额
    private int triggerAmount;//满多少可用
    private String iconUrl;//兑换券图片
    private boolean soonExpire;//即将过期
    private String title;
    private String effectTimeRange;//有效期
    private long effectStartTime;
    private long effectEndTime;
    private String detail;//使用说明
    private boolean selectCoupon;//下单时是否选中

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

    public int getTriggerAmount() {
        return triggerAmount;
    }

    public void setTriggerAmount(int triggerAmount) {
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isSelectCoupon() {
        return selectCoupon;
    }

    public void setSelectCoupon(boolean selectCoupon) {
        this.selectCoupon = selectCoupon;
    }
}
