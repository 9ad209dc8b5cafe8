/*
 * Shows a dialog whose whole content, text included, is the layout resource given at construction,
 * set in onCreate under the supplied theme.
 */
package com.sysano.cn.welfareplus.egeo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 宽的加载中对话框（支付结果确认中），文字写在布局里
 */
public class WideLoadingDialog extends Dialog {

    private int layoutRes;

    public WideLoadingDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.layoutRes = resLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
    }
}
