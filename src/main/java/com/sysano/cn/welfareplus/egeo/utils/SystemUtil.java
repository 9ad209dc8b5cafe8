/*
 * Reports device model, manufacturer and OS version from Build, and a device identifier. The
 * identifier is the telephony device ID when it can be read, and otherwise ANDROID_ID.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModelType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    //IMEI；新系统或无权限时取 ANDROID_ID
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager or a null ID falls through to ANDROID_ID, just as a
            // SecurityException does.
            String imei = manager == null ? null : manager.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (SecurityException e) {
            // 没有读取手机状态的权限
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
