/*
 * Reads and writes values in the shared preferences file named by ApiInfo.Preferece_Name. Writes
 * use commit, so they are on disk when the call returns.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysano.cn.welfareplus.egeo.config.ApiInfo;

/**
 * 登录信息等保存在 ApiInfo.Preferece_Name 中
 */
public class PreferencesUtils {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(ApiInfo.Preferece_Name, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key is missing.
     */
    public static String getString(Context context, String key) {
        return get(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).commit();
    }

    /**
     * A missing key and a stored 0 both return 0, so the two cannot be told apart.
     */
    public static int getInt(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).commit();
    }

    //退出登录时清空
    public static void clearAll(Context context) {
        get(context).edit().clear().commit();
    }
}
