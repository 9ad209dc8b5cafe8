package com.sysano.cn.welfareplus.egeo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;

public class PermissionUtil {

    public static final int REQUEST_CODE_INITIALIZE = 100;//初始化权限
    public static final int REQUEST_CODE_ONLY = 101;//普通的单个权限
    public static final int REQUEST_CODE_PERMISSION_MULTI = 102;//多个权限

    /**
     * Example: on API 23, isSupport(19) is true and isSupport(26) is false.
     */
    public static boolean isSupport(int apiNo) {
        if (Build.VERSION.SDK_INT >= apiNo){
            return true;
        }else {
            return false;
        }
    }

    public static void checkOnlyPermission(Context mContext, String theManifest) {

        if (!AndPermission.hasPermission(mContext, theManifest)) {
            // The cast requires an Activity context; an application context throws
            // ClassCastException here.
            AndPermission.with((Activity) mContext)
                    .requestCode(REQUEST_CODE_ONLY)
                    .permission(theManifest)
                    .send();
        }
    }

    public static void checkMorePermission(Context mContext, @NonNull String ... theManifest) {
        // A request is sent only when at least one listed permission is missing.
        if (!AndPermission.hasPermission(mContext, theManifest)) {
            AndPermission.with((Activity) mContext)
                    .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                    .permission(theManifest)
                    .send();
        }
    }



    public static void checkPermission(Context mContext, int REQUEST_CODE) {
        switch (REQUEST_CODE) {
            case REQUEST_CODE_INITIALIZE:
                // Results reach handlers under the multi code.
                if (!AndPermission.hasPermission(mContext, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AndPermission.with((Activity) mContext)
                            .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                            .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .send();
                }
                break;

            default:
                // Codes other than the initialize code do nothing.
                break;
        }


    }
}
