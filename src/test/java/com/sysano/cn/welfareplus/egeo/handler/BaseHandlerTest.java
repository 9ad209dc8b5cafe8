/*
 * Checks how BaseHandler's OnPushDataListener delivers results, first through the splash screen's
 * version check and then through the login screen. The two listener callbacks fill the lists
 * replies and errors, which each test reads after settle(). One test points Global.Host at port 1
 * on the local host so the request fails in transport. Another submits a wrong password five times
 * and expects the safety-verification layout to stay hidden before each try and to be visible only
 * after the fifth refusal.
 */
package com.sysano.cn.welfareplus.egeo.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.SplashActivity;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CheckVersionsRoot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BaseHandlerTest extends AppTestBase {
    /**
     * JUnit 4 makes a new test instance for each test method, so both lists start empty in every
     * test.
     */
    private final List<Object> replies = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    private void checkVersions() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.CheckVersions(app, new BaseHandler.OnPushDataListener<CheckVersionsRoot>() {
            @Override
            public void onPushDataEvent(CheckVersionsRoot root) {
                // The success callback asserts it runs on the main looper, so a reply delivered
                // from a worker thread makes this assertion fail.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                replies.add(root);
            }

            @Override
            public void onPushError(String err) {
                errors.add(err);
            }
        });
        // The lists are read only after this call returns, so a reply that arrives later is not
        // seen by the assertions.
        settle();
    }

    @Test
    public void aSignedRequestIsAnsweredOnTheMainThread() {
        checkVersions();
        // This reads index 0, so an empty list ends the test with IndexOutOfBoundsException, not
        // with a failed assertion.
        assertEquals(0, ((CheckVersionsRoot) replies.get(0)).getCode());
        assertEquals(5, ((CheckVersionsRoot) replies.get(0)).getData().getVersion().getvCode());
        assertEquals(0, errors.size());
    }

    @Test
    public void aTransportFailureGoesToOnPushErrorOnly() {
        // With requests sent to port 1, the test expects no reply and at least one error string.
        Global.Host = "http://localhost:1";
        checkVersions();
        assertEquals(0, replies.size());
        assertNotNull(errors.get(0));
    }

    @Test
    public void aRefusedLoginIsToldAndCountedUntilTheSumIsAsked() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The layout is checked before each of the five clicks, so it must stay GONE through the
        // fourth refusal. The check after the loop requires it to show once the fifth refusal is
        // handled.
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, login.findViewById(R.id.safetyVerifyLay).getVisibility());
            ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("zhangsan@example.com");
            ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText("wrong123");
            login.findViewById(R.id.loginBtn).performClick();
            settle();
            // This is the message the account stub throws for an unknown mail or a wrong password.
            assertEquals("邮箱或密码错误", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.safetyVerifyLay).getVisibility());
    }
}
