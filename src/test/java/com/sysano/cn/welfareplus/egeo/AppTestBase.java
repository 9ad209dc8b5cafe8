/*
 * Gives each Robolectric test a freshly reset backend and points the app's host settings at it
 * before anything starts, then closes every screen afterwards. Tests push the app forward by hand
 * and then call settle. settle idles the main looper until no request thread is alive and the
 * looper has stayed quiet. waitFor repeats settle until a condition holds. signIn leaves behind
 * the preferences and set-up that a login and the splash would.
 */
package com.sysano.cn.welfareplus.egeo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.backend.Backend;
import stub.host.Host;

/** Runs the app under Robolectric against the stand-in backend, which is reset to its seed for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;
    protected Application app;

    @Before
    public void pointAppAtBackend() {
        backend = Backend.get();
        // Reset for every test so data changed by one test never reaches the next.
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        Global.Host = backend.url();
        // Derived from Host, so image URLs also point at the backend.
        Global.QiNiuImgHeadUrl = Global.Host + "/qiniu/";
        // Granted up front so screens do not stop at permission requests; a test can deny one
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.prepare();
    }


    @After
    public void closeScreens() {
        ActivityStack.popAllActivity();
        // Lets the finishing screens' work run out before the next test resets the backend.
        settle();
    }

    /** Signs a seeded user in as a login does, after the splash has set the device up. */
    protected ObjectNode signIn(String mail) {
        ObjectNode user = backend.store().find("users", "mail", mail);
        String token = backend.store().newSession(user.get("id").asInt());
        PreferencesUtils.putString(app, "UserToken", token);
        PreferencesUtils.putInt(app, "UserID", user.get("id").asInt());
        PreferencesUtils.putString(app, "UerName", user.get("name").asText());
        // isWelcome false makes the splash skip the guide, as it would after a first run.
        app.getSharedPreferences("WelcomeWelfareplus", 0).edit().putBoolean("isWelcome", false).commit();
        MyApplication.initializeDevice();
        MyApplication.initializeFile();
        MyApplication.initializeImageloader();
        return user;
    }

    /** Taps a row of a list or grid as a finger would, then waits for what it starts. */
    protected void clickItem(AdapterView<?> list, int position) {
        // A fresh row built with no recycled view, since performItemClick needs a view; the row id
        // passed is the position.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        settle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until every request has been answered and delivered, and the main looper is idle. */
    protected void settle() {
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // Three quiet rounds in a row, about 60 ms, count as settled; at 15 s it returns without
        // failing.
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (requestRunning() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
            } else {
                quiet++;
            }
            pause(20);
        }
    }

    /** Idles the main looper until the condition holds (e.g. a timer of the app has fired). */
    protected void waitFor(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        // Gives up silently at the deadline, so the caller's next assertion is what reports a
        // timeout.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            settle();
            pause(50);
        }
        settle();
    }

    private static boolean requestRunning() {
        // Counts as busy while any thread with one of these names is alive.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && (thread.getName().equals("BaseHandler") || thread.getName().equals("BaseFileHandler")
                    || thread.getName().equals("QiniuUpload"))) {
                return true;
            }
        }
        return false;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
