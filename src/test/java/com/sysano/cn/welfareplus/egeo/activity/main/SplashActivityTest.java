/*
 * Starts the real SplashActivity against the backend and follows where it leads: the guide on a
 * first run, the tab host with a stored session, and the settings dialog after a refused
 * permission. It also checks the optional and forced update popups and the download of a package.
 * A last test checks that a crash log written in one run is uploaded and removed at the next
 * start. Outcomes are read from the intents the splash starts.
 */
package com.sysano.cn.welfareplus.egeo.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity;
import com.sysano.cn.welfareplus.egeo.handler.CrashHandler;
import com.sysano.cn.welfareplus.egeo.utils.FileUtil;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

public class SplashActivityTest extends AppTestBase {

    private Intent startedBy(SplashActivity splash) {
        ShadowActivity shadow = shadowOf(splash);
        // The next start may come after a delay, so this idles for up to 10 s; if nothing was
        // started, the caller gets null.
        waitFor(() -> shadow.peekNextStartedActivity() != null, 10000);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheLoginScreen() {
        // No signIn, so isWelcome is unset and the splash sends this first run to the guide.
        Intent next = startedBy(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        welcome.findViewById(R.id.welcomeStartBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The guide must record that it was seen, so later starts skip it.
        assertFalse(app.getSharedPreferences("WelcomeWelfareplus", 0).getBoolean("isWelcome", true));
    }

    @Test
    public void aStoredSessionOpensTheTabHost() {
        // Leaves a session token in preferences, which sends the splash straight to the tab host.
        signIn("zhangsan@example.com");
        Intent next = startedBy(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MyFragmentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusedPermissionLeadsToTheSettingsDialog() {
        // Denied again after the base class granted it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        Intent asked = shadowOf(splash).getNextStartedActivity();
        // The permission activity receives its list through this extra.
        String[] permissions = asked.getStringArrayExtra("KEY_INPUT_PERMISSIONS");
        assertTrue(Arrays.asList(permissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        PermissionActivity request = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        int[] refused = new int[permissions.length];
        // −1 is PackageManager.PERMISSION_DENIED, so every requested permission is refused.
        Arrays.fill(refused, -1);
        request.onRequestPermissionsResult(0, permissions, refused);
        // Runs a second of main-looper time so the dialog can be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.dialogHintText);
        // The hint must name storage, the permission that was refused.
        assertTrue(hint.getText().toString().contains("储存"));
    }

    @Test
    public void anOptionalUpdateCanBePutOffAndTheSplashGoesOn() {
        // Raises the backend's version code so that the popup offers an update.
        backend.store().object("version").put("vCode", 6);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        assertTrue(MyApplication.checkVersionsPopwindow.isShowing());
        MyApplication.checkVersionsPopwindow.getContentView().findViewById(R.id.checkVersionsLeftText).performClick();
        // The left button puts off version 6, stored by its code.
        assertEquals(6, MyApplication.sharedPreferences.getInt("LaterVCode", 0));
        // The splash then carries on, to the guide since nobody signed in.
        assertEquals(WelcomeActivity.class.getName(), startedBy(splash).getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateOffersOnlyUpdateOrExit() {
        ObjectNode version = backend.store().object("version");
        // needUpdate makes the update forced, so the left button turns into exit.
        version.put("vCode", 7).put("needUpdate", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        android.view.View popup = MyApplication.checkVersionsPopwindow.getContentView();
        assertEquals("退出", ((android.widget.TextView) popup.findViewById(R.id.checkVersionsLeftText)).getText().toString());
        popup.findViewById(R.id.checkVersionsLeftText).performClick();
        // Exiting finishes the splash instead of moving on.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updatingDownloadsThePackageTheBackendNamesAndInstallsIt() {
        byte[] apk = "a published package".getBytes();
        // The saved file is named from vCode rather than from the name in downloadUrl.
        backend.store().putFile("welfareplus-2.3.0.apk", apk);
        backend.store().object("version").put("vCode", 6).put("downloadUrl", "/download/welfareplus-2.3.0.apk");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        // The right button starts the download.
        MyApplication.checkVersionsPopwindow.getContentView().findViewById(R.id.checkVersionsRightText).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // An equal byte count shows the whole package reached the download folder.
        assertEquals(apk.length, new File(FileUtil.getDownloadDir(), "welfareplus_6.apk").length());
    }

    @Test
    public void aCrashIsWrittenAndUploadedAtTheNextStart() {
        // Sets up the device; after this the default handler writes crash logs, and the test calls
        // that handler directly.
        MyApplication.initializeDevice();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File logs = new File(FileUtil.getLogDir());
        assertEquals(1, CrashHandler.getFileNameList(logs + File.separator).size());

        // A new start must upload the log and then delete the local file.
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        assertEquals(1, backend.store().array("crashLogs").size());
        assertTrue(backend.store().array("crashLogs").get(0).get("content").asText().contains("boom"));
        assertEquals(0, CrashHandler.getFileNameList(logs + File.separator).size());
    }
}
