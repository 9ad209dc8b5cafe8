/*
 * Converts dp to px by the screen density and rounds to the nearest pixel: at density 3, 16dp
 * gives 48.5, which truncates to 48.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixels(Context context, int dip) {
        return dip2px(context, dip);
    }
}
