/*
 * Holds three FuCurrencyBean values, fb, pp and cp, each set and read through plain accessors.
 * Implementing Serializable lets the whole object be written with Java serialization.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity;

import java.io.Serializable;

public class FuCurrencyDataBean implements Serializable{
    private FuCurrencyBean fb;
    private FuCurrencyBean pp;
    private FuCurrencyBean cp;

    public FuCurrencyBean getFb() {
        return fb;
    }

    public void setFb(FuCurrencyBean fb) {
        this.fb = fb;
    }

    public FuCurrencyBean getPp() {
        return pp;
    }

    public void setPp(FuCurrencyBean pp) {
        this.pp = pp;
    }

    public FuCurrencyBean getCp() {
        return cp;
    }

    public void setCp(FuCurrencyBean cp) {
        this.cp = cp;
    }
}
