/*
 * Shows a URL passed in the intent inside a full-screen WebView, with an optional title bar chosen
 * by the "Type" extra. BaseActivity's hooks drive the order: initViewBefore reads the extras,
 * initViews binds the views, and initViewAfter then uses both to lay out the screen, configure the
 * WebView, attach the page client, the chrome client and the "Android" JavaScript bridge, and
 * finally load the page. The bridge gets the same MWebViewClient instance the WebView uses, so its
 * host check sees the page the client records.
 */
package com.sysano.cn.welfareplus.egeo.activity.web;

import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

/**
 * webView显示处理
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it holds the title view of the most recently created instance and other classes
     * can reach it without an activity reference.
     */
    public static CustomFontTextView TitleTextView;
    private WebView welfarePlusWebView;

    private ImageButton BackImageButton;
    private RelativeLayout TitleRay;
    private LinearLayout webViewTitleLay;

    private String Url;
    private int Type;
    public static Handler handler;

    /**
     * Set from isNetConnect() at start and updated afterwards by onNetChange.
     */
    private boolean netConnect = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        Url = getIntent().getStringExtra("Url");
        // When the extra is absent, Type is 0, which hides the title bar.
        Type = getIntent().getIntExtra("Type", 0);
    }

    @Override
    public void initViews() {
        webViewTitleLay = getView(R.id.webViewTitleLay);
        TitleRay = getView(R.id.TitleRay);
        TitleTextView = getView(R.id.TitleTextView);
        BackImageButton = getView(R.id.BackImageButton);
        welfarePlusWebView = getView(R.id.welfarePlusWebView);
    }

    @Override
    public void initViewAfter() {
        // Any Type other than 0 or 1 leaves the inflated layout unchanged.
        switch (Type) {
            case 0:
                webViewTitleLay.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) welfarePlusWebView.getLayoutParams();
                // This is a raw pixel value: a 60 px status bar gives a top margin of 40 px.
                p.topMargin = ImmersedStatusbarUtils.getStatusBarHeight(this) - 20;
                welfarePlusWebView.setLayoutParams(p);

                break;
            case 1:
                webViewTitleLay.setVisibility(View.VISIBLE);
                // From M up, the bar is M_Code dp tall with the status bar height as top padding.
                // Below M, the bar is Less_Code dp plus the status bar height in pixels, with the
                // same padding.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, ApiInfo.M_Code)));
                    TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);

                } else {

                    TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, ApiInfo.Less_Code)
                            + ImmersedStatusbarUtils.getStatusBarHeight(this)));
                    TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
                }
                break;
        }

        welfarePlusWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        welfarePlusWebView.getSettings().setJavaScriptEnabled(true);
        welfarePlusWebView.getSettings().setBlockNetworkImage(false);
        welfarePlusWebView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Every load goes to the network instead of the WebView cache.
        welfarePlusWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        welfarePlusWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        welfarePlusWebView.getSettings().setLoadWithOverviewMode(true);

        welfarePlusWebView.getSettings().setAllowFileAccess(true);
        welfarePlusWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press to the WebView's default handling.
                return false;
            }
        });
        welfarePlusWebView.setOnKeyListener(new View.OnKeyListener() { // webview can go back
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back is consumed here only while the WebView has history. Otherwise it falls
                    // through to the activity, which finishes.
                    if (keyCode == KeyEvent.KEYCODE_BACK && welfarePlusWebView.canGoBack()) {
                        welfarePlusWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        //系统默认会通过手机浏览器打开网页，为了防止这种情况发生
        MWebViewClient client = new MWebViewClient(welfarePlusWebView, this);
        // The client is also handed to the bridge below, so both share its pageUrl.
        welfarePlusWebView.setWebViewClient(client);

        MWebChromeClient chromeClient = new MWebChromeClient(this);
        welfarePlusWebView.setWebChromeClient(chromeClient);

        //添加Js接口
        MJavascriptInterface javascriptInterface = new MJavascriptInterface(WebViewActivity.this, client);
        // Page scripts reach the bridge methods through the global object named "Android", for
        // example window.Android.JsCallFinish().
        welfarePlusWebView.addJavascriptInterface(javascriptInterface, "Android");

        // Loading happens last, so the first page already has the clients and the bridge attached.
        loadData();

    }

    private void loadData() {
        welfarePlusWebView.loadUrl(Url);
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
        }
    }


    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 counts as no connection; any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check means a held back key finishes the activity only on its first
        // event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        }
        return false;
    }


}
