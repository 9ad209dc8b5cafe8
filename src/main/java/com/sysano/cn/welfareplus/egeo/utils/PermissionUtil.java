/*
 * Requests Android runtime permissions through AndPermission and routes the outcome to the calling
 * Activity's onRequestPermissionsResult. Each check method sends a request only when hasPermission
 * reports the given permissions as not held. Each one casts the Context to Activity, so it must be
 * called with an Activity. ResultToActivity turns AndPermission's success or failure callback into
 * the grant array the Activity expects. It passes along the request code the request was sent
 * with.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    public static final int REQUEST_CODE_INITIALIZE = 100;//初始化权限
    public static final int REQUEST_CODE_ONLY = 101;//普通的单个权限
    public static final int REQUEST_CODE_PERMISSION_MULTI = 102;//多个权限

    /**
     * True when the running SDK level is at least apiNo; for example, apiNo 23 on an API 26 device
     * gives true and on API 21 gives false.
     */
    public static boolean isSupport(int apiNo) {
        if (Build.VERSION.SDK_INT >= apiNo){
            return true;
        }else {
            return false;
        }
    }

    public static void checkOnlyPermission(Context mContext, String theManifest) {

        // When the permission is already held, nothing is sent, so no result callback reaches the
        // Activity either.
        if (!AndPermission.hasPermission(mContext, theManifest)) {
            AndPermission.with((Activity) mContext)
                    .requestCode(REQUEST_CODE_ONLY)
                    .permission(theManifest)
                    .callback(new ResultToActivity((Activity) mContext, theManifest))
                    .send();
        }
    }

    /**
     * The whole group is requested together under REQUEST_CODE_PERMISSION_MULTI, and the callback
     * reports one result per name in the order passed here.
     */
    public static void checkMorePermission(Context mContext, @NonNull String ... theManifest) {
        if (!AndPermission.hasPermission(mContext, theManifest)) {
            AndPermission.with((Activity) mContext)
                    .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                    .permission(theManifest)
                    .callback(new ResultToActivity((Activity) mContext, theManifest))
                    .send();
        }
    }



    /**
     * Only REQUEST_CODE_INITIALIZE triggers a request, for phone-state and external-storage access
     * together; any other code reaches default and returns without asking.
     */
    public static void checkPermission(Context mContext, int REQUEST_CODE) {
        switch (REQUEST_CODE) {
            case REQUEST_CODE_INITIALIZE:
                // Results reach handlers under the multi code.
                if (!AndPermission.hasPermission(mContext, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AndPermission.with((Activity) mContext)
                            .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                            .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .callback(new ResultToActivity((Activity) mContext, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            .send();
                }
                break;

            default:
                break;
        }


    }

    /**
     * AndPermission 只把结果交给 callback：转成 Activity 的 onRequestPermissionsResult（0 允许，-1 拒绝）
     */
    private static class ResultToActivity implements PermissionListener {
        private final Activity activity;
        private final String[] permissions;

        /**
         * The permission names are kept in request order, and the result array built from them
         * follows that same order.
         */
        ResultToActivity(Activity activity, String... permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Success is reported through the failure path with an empty denied list, so every
            // entry becomes 0.
            onFailed(requestCode, new ArrayList<String>());
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // For permissions {A, B} with only B denied, grantResults becomes {0, -1}; the order
            // follows the stored array, not the denied list.
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = deniedPermissions.contains(permissions[i]) ? -1 : 0;
            }
            // The Activity receives the code given to requestCode(...), so it can tell a single
            // request (101) from a multi request (102).
            activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
