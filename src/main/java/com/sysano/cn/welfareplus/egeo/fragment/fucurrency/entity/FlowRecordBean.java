package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity;

/**
 * 流水记录
 */
public class FlowRecordBean {
    private String orderCode;//订单号
    private String remark;
    private double sum;//金额
    private long createTime;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
