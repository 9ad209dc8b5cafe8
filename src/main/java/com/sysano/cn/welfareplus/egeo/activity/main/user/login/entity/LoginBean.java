/*
 * Carries the login result: the token string, the user id and the name. Because it is
 * Serializable, one instance can travel whole inside an Intent or a Bundle.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity;

import java.io.Serializable;

/**
 * 登录成功的数据：cookieValue 即之后请求用的 UserToken
 */
public class LoginBean implements Serializable {
    private String cookieValue;
    private int id;
    private String name;

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
