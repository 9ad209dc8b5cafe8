/*
 * Shows short toasts from either a string or a string resource ID. A null context is ignored
 * without error.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示；Fragment 异步回调时 context 可能为空，此时不提示
 */
public class ToastUtil {

    public static void showShortToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShortToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
