/*
 * Checks that WebViewActivity shares the signed-in user's token with its page only while that page
 * is on Global.Host. The test signs in, opens the activity with a URL, and reports the page start
 * through the WebView's client. It then reads the user JSON from the bridge registered as
 * "Android". Last, it moves the WebView to another site and expects the bridge to return nothing.
 */
package com.sysano.cn.welfareplus.egeo.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends AppTestBase {

    @Test
    public void thePageGetsTheSignedInUserThroughTheBridge() throws Exception {
        signIn("zhangsan@example.com");
        // The activity reads the page address from the "Url" extra, and the first assertion checks
        // it was loaded unchanged.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("Url", Global.Host + "/appFgj/#/shop").putExtra("Type", 1);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.welfarePlusWebView);
        assertEquals(Global.Host + "/appFgj/#/shop", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, Global.Host + "/appFgj/#/shop", null); // as the WebView reports the load

        MJavascriptInterface bridge = (MJavascriptInterface) shadowOf(webView).getJavascriptInterface("Android");
        // The bridge returns the user as a JSON string, so it is parsed before its fields are
        // read.
        JsonNode user = new ObjectMapper().readTree(bridge.JsCallUserToken());
        assertEquals(PreferencesUtils.getString(app, "UserToken"), user.get("ut").asText());
        assertEquals(1, user.get("userId").asInt());

        // a page of another site, followed from a link, gets nothing
        client.shouldOverrideUrlLoading(webView, "https://news.example.com/welfare-week");
        // Once a page from another host starts, the same bridge object must withhold the token and
        // return null.
        client.onPageStarted(webView, "https://news.example.com/welfare-week", null);
        assertNull(bridge.JsCallUserToken());
    }
}
