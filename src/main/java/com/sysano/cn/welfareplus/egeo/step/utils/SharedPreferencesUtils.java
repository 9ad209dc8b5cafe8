/*
 * Thin wrapper over the private "step" preferences file; StepService reads its date, count and
 * baseline here at start and writes them on every change. Writes use apply, so they return before
 * the data reaches disk.
 */
package com.sysano.cn.welfareplus.egeo.step.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 计步数据的本地存储（当天日期、当天步数、计步传感器的当天基数）
 */
public class SharedPreferencesUtils {

    private SharedPreferences sp;

    public SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences("step", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
