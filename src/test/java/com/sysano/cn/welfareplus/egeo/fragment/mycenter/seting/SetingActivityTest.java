/*
 * Exercises settings for the signed-in user: the bound mobile, the linked-account count, the
 * payment-password row, clearing the cache directory, and logging out. Every test reaches the
 * screen through openSettings. Confirmation dialogs are answered with
 * ShadowDialog.getLatestDialog. Logout is checked from three sides: the login screen starts, the
 * stored token is gone, and the backend no longer maps the old session to a user.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.aboutus.AboutUsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.AccountManagementActivity;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings (104): binding state, linked accounts, payment password; clearing the cache; logging out (124). */
public class SetingActivityTest extends MeTestBase {

    /**
     * Opens the host on the personal centre tab, then taps its settings row; open() fails the test
     * unless SetingActivity was the screen started.
     */
    private SetingActivity openSettings() {
        openTab(R.id.tabMyCenterText);
        return open(host, R.id.myCenterSetingLay, SetingActivity.class);
    }

    @Test
    public void showsTheAccountStateAndOpensItsRows() {
        signIn("zhangsan@example.com");
        SetingActivity screen = openSettings();
        assertEquals("换绑手机", text(screen, R.id.bindingMobileHintTextView));
        assertEquals("13800000001", text(screen, R.id.bindingMobileCustomFontTextView));
        assertEquals("您的手机已关联3个账号", text(screen, R.id.accountManagementHintText));
        assertEquals("修改支付密码", text(screen, R.id.setingPaymentCodeHintText));

        screen.findViewById(R.id.setingPaymentCodeLay).performClick();
        Intent password = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), password.getComponent().getClassName());
        // The extra is read with getExtras().getInt, so the screen must put JoinType as an int; 2
        // is the value this row passes.
        assertEquals(2, password.getExtras().getInt("JoinType"));
        screen.findViewById(R.id.accountManagementLay).performClick();
        // UserId travels as a string; "1" is the id of the user signed in here.
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("UserId"));
        screen.findViewById(R.id.aboutUsLay).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearsTheCacheAfterConfirming() throws Exception {
        signIn("zhangsan@example.com");
        // A 64 KiB file is written into the cache directory before the screen opens, so the size
        // it reads on open cannot be zero.
        FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "pictures.tmp"));
        out.write(new byte[64 * 1024]);
        out.close();
        SetingActivity screen = openSettings();
        // 65536 bytes is 0.0625 M, so the label cannot read 0.00M; only inequality is checked
        // because other cache files may add to the total.
        assertNotEquals("0.00M", text(screen, R.id.cacheSizeCustomFontTextView));

        screen.findViewById(R.id.clearCacheLay).performClick();
        // The cache is cleared only after the dialog's confirm button; the label and toast already
        // reflect it with no settle() call.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals("0.00M", text(screen, R.id.cacheSizeCustomFontTextView));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsOutToTheLoginScreen() {
        signIn("zhangsan@example.com");
        // The token is read before logout so the backend session can be checked against it
        // afterwards.
        String token = PreferencesUtils.getString(app, "UserToken");
        SetingActivity screen = openSettings();

        screen.findViewById(R.id.exitLoginRay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(PreferencesUtils.getString(app, "UserToken"));
        // A null lookup shows the backend dropped the session too, not only the client's stored
        // copy.
        assertNull(backend.store().userBySession(token));
    }
}
