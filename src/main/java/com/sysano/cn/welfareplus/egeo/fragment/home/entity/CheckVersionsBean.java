/*
 * Serializable holder for one VersionsBean, reached through the getter and setter of its version
 * field.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import java.io.Serializable;

public class CheckVersionsBean implements Serializable{
    private VersionsBean version;

    public VersionsBean getVersion() {
        return version;
    }

    public void setVersion(VersionsBean version) {
        this.version = version;
    }
}
