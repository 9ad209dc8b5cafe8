/*
 * Helpers for account-screen tests built on AppTestBase. openLogin runs the device, file and
 * image-loader setup that the splash performs before it builds the login screen. signInWithRecord
 * signs in and persists a local user record. The remaining helpers build intents with a JoinType
 * extra, type into and tap views, and read what the Robolectric shadows recorded. Codes and users
 * are read back from the backend store's "codes" and "users" collections, so a test sees a
 * verification code as its recipient would.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the account tests share: the login screen as the splash opens it, typing, tapping, the issued codes. */
public abstract class AccountTestBase extends AppTestBase {

    /** The splash has set the device up and found no session. */
    protected LoginActivity openLogin() {
        // The three initializers run in this order, before the screen is built, as the splash runs
        // them before it opens login.
        MyApplication.initializeDevice();
        MyApplication.initializeFile();
        MyApplication.initializeImageloader();
        // setup() drives create, start and resume, so the returned screen is already visible and
        // can be typed into.
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
    }

    /** Signs in and keeps the local user record as the home tab does after a login. */
    protected ObjectNode signInWithRecord(String mail) {
        // The returned node is the backend's profile, and the local record below is filled from
        // it.
        ObjectNode user = signIn(mail);
        UserInfoBean record = new UserInfoBean();
        record.setMail(mail);
        // path() is used instead of get() so that a profile without the field yields a missing
        // node rather than null.
        record.setMobile(user.path("mobile").asText());
        // The payment-code flag is 1 only when the profile's payPassword has text, else 0. A
        // missing field counts as no password.
        record.setIsPaymentCode(user.path("payPassword").asText().isEmpty() ? 0 : 1);
        // The id returned by save() becomes the application's current record, which later lookups
        // through getRec() read.
        MyApplication.setRec(record.save());
        return user;
    }

    /**
     * Builds and fully sets up any screen from the given intent, typically one that a tap has just
     * started.
     */
    protected static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The JoinType goes into a Bundle attached with putExtras, so the receiving screen finds it
     * among its extras under "JoinType".
     */
    protected Intent bundle(Class<?> screen, int joinType) {
        Bundle bundle = new Bundle();
        bundle.putInt("JoinType", joinType);
        return new Intent(app, screen).putExtras(bundle);
    }

    /**
     * Replaces the field's text. The view must be an EditText or the cast throws.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap reaches only an enabled view. */
    protected static void tap(Activity a, int id) {
        // The assertion fails the test before the click, so a disabled button can never trigger
        // its handler here.
        View v = a.findViewById(id);
        assertTrue("enabled", v.isEnabled());
        v.performClick();
    }

    protected static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns. Each call yields the next started
        // screen, or null once none remain.
        return shadowOf(a).getNextStartedActivity();
    }

    protected static String nextScreen(Activity a) {
        // Throws NullPointerException if nothing was started since the last read.
        return next(a).getComponent().getClassName();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code the backend sent to a mail box or a phone, read as its owner reads it. */
    protected String issuedCode(String target) {
        // Returns null when the store holds no code for that mail box or phone; otherwise the code
        // field is read as text.
        ObjectNode code = backend.store().find("codes", "target", target);
        return code == null ? null : code.get("code").asText();
    }

    /**
     * Looks up a backend user by any field, such as "mail".
     */
    protected ObjectNode user(String field, String value) {
        return backend.store().find("users", field, value);
    }
}
