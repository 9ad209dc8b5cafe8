/*
 * Reads facts about the installed packages through PackageManager. Version name and code come from
 * this app's own package, which is reached through MyApplication.getApplication(), so those two
 * need no Context. Meta-data is read from the manifest's application entry. The two availability
 * checks ask whether a fixed package name is installed.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;

/**
 * 本应用的版本、清单中的 meta-data，以及是否装有微信、QQ
 */
public class AppInfoUtil {

    private static PackageInfo getPackageInfo() {
        MyApplication context = MyApplication.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package always exists while it runs, so this is treated as an
            // impossible state rather than returned as null.
            throw new IllegalStateException(e);
        }
    }

    public static String getLoactionAPkVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getLoactionAPkVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest has no meta-data at all, or when the key is absent.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Installed means getPackageInfo finds the name; NameNotFoundException is the only outcome
     * mapped to false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }
}
