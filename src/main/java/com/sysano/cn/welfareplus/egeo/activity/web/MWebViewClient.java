/*
 * Keeps navigation inside the WebView it was given by loading each link it is asked about back
 * into that view. It also records the URL of every main-frame page that starts loading.
 */
package com.sysano.cn.welfareplus.egeo.activity.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 链接在本 WebView 内打开，而不是交给系统浏览器
 */
public class MWebViewClient extends WebViewClient {
    private final WebView webView;
    private final Activity activity;
    /** 主框架正在显示的页面地址（Js 接口在自己的线程上读取） */
    volatile String pageUrl;

    public MWebViewClient(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.loadUrl(url);
        // Returning true tells WebView that the navigation is handled, so the URL is not passed on
        // to another app.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageUrl = url;
        super.onPageStarted(view, url, favicon);
    }
}
