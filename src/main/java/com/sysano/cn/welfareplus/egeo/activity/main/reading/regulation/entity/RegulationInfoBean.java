/*
 * Serializable, read-only holder for a reward rule's content string, with a fixed
 * serialVersionUID.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation.entity;

import java.io.Serializable;

/**
 * 奖励规则
 */
public class RegulationInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }
}
