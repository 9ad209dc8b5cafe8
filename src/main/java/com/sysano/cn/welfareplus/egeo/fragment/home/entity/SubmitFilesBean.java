package com.sysano.cn.welfareplus.egeo.fragment.home.entity;

import java.io.Serializable;

/**
 * 上传日志文件的结果：文件名与 code（0 为已收下）
 */
public class SubmitFilesBean implements Serializable {
    private String name;
    private int code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
