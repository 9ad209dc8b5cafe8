/*
 * Shows a dialog whose content comes from a caller-supplied layout. If that layout has a
 * loadingText view, its text is replaced. Touches outside the dialog do not dismiss it.
 */
package com.sysano.cn.welfareplus.egeo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;

/**
 * 加载中对话框：转圈加提示文字（如 "提交中"）
 */
public class LoadingDialog extends Dialog {

    private int layoutRes;
    private String text;

    public LoadingDialog(Context context, int theme, int resLayout, String text) {
        super(context, theme);
        this.layoutRes = resLayout;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(false);
        // When the layout has no loadingText view or text is null, the text written in the layout
        // stays as it is.
        TextView loadingText = (TextView) findViewById(R.id.loadingText);
        if (loadingText != null && text != null) {
            loadingText.setText(text);
        }
    }
}
