/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0 when
 * that resource does not exist.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;

/**
 * 透明状态栏下标题栏要让出的状态栏高度
 */
public class ImmersedStatusbarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
