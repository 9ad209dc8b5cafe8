/*
 * Payload of a purchase-restriction response: a list of rule texts ready for display, as in the
 * sample below.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity;

import java.io.Serializable;
import java.util.List;

public class RestrictionBuyInfoDataBean implements Serializable{
    /**
     * Each entry is a full display line. The list is null when omitted.
     */
    private List<String> limitRuleList;

    public List<String> getLimitRuleList() {
        return limitRuleList;
    }

    public void setLimitRuleList(List<String> limitRuleList) {
        this.limitRuleList = limitRuleList;
    }
}
