/*
 * Holds the login details returned after registration. Its fields match ForgetPassWordBean and
 * LoginBean, but it is a separate class that neither extends nor converts to them.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.register.entity;

/**
 * 注册成功后的登录信息
 */
public class RegisterBean {
    private String cookieValue;//用户token
    private int id;//用户ID
    private String name;//用户名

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
