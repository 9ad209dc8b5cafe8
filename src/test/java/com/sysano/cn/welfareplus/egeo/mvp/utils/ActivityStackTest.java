/*
 * Starts one welcome screen and two web screens. It checks that ActivityStack.finishOne, given a
 * class name, closes every live instance of that class and leaves the others. It then checks that
 * finishAll closes everything except instances of the named class.
 */
package com.sysano.cn.welfareplus.egeo.mvp.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.activity.main.WelcomeActivity;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityStackTest extends AppTestBase {

    @Test
    public void finishAllKeepsOnlyTheNamedScreenAndFinishOneClosesOnlyIt() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Activity web1 = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        Activity web2 = Robolectric.buildActivity(WebViewActivity.class).setup().get();

        // The argument is a class name, not an instance, so both WebViewActivity instances are
        // expected to finish.
        ActivityStack.finishOne(WebViewActivity.class.getName());
        assertTrue(web1.isFinishing() && web2.isFinishing());
        assertFalse(welcome.isFinishing());

        // A fresh web screen is started so that finishAll meets a live instance of the class it
        // keeps. The welcome screen, still open until now, must finish.
        Activity web3 = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ActivityStack.finishAll(WebViewActivity.class.getName());
        assertTrue(welcome.isFinishing());
        assertFalse(web3.isFinishing());
    }
}
