package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import java.io.Serializable;

/**
 * 服务器上的最新版本：vCode 版本号，needUpdate 是否强制更新，downloadUrl 安装包地址
 */
public class VersionsBean implements Serializable {
    private int vCode;
    private boolean needUpdate;
    private String resume;
    private String description;
    private String downloadUrl;

    public int getvCode() {
        return vCode;
    }

    public void setvCode(int vCode) {
        this.vCode = vCode;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
