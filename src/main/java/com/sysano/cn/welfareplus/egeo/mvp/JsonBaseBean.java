/*
 * Common envelope of API responses, holding code and error; response classes extend it to add
 * their own data fields.
 */
package com.sysano.cn.welfareplus.egeo.mvp;

import java.io.Serializable;

/**
 * 接口返回的公共部分 {"code":0,"error":"","data":...}，code 为 0 表示成功
 */
public class JsonBaseBean implements Serializable {
    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
