/*
 * Copies each page title the WebView reports into the static WebViewActivity.TitleTextView.
 */
package com.sysano.cn.welfareplus.egeo.activity.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页标题显示在 WebViewActivity 的标题栏
 */
public class MWebChromeClient extends WebChromeClient {
    private final Activity activity;

    public MWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title is dropped if it arrives before the static view is set or after the activity has
        // started finishing.
        if (WebViewActivity.TitleTextView != null && !activity.isFinishing()) {
            WebViewActivity.TitleTextView.setText(title);
        }
    }
}
