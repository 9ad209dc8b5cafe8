/*
 * Reaches linked accounts through the personal centre and settings, each step checked by open().
 * The first test switches to the second listed account. That switch must issue a new token, end
 * the old backend session and save user 4's id. It then taps the third row, which after
 * confirmation starts registration with that row's email. The second test taps the title action,
 * ticks one row and unbinds it, so the backend user loses its mobile and the list shrinks to two.
 * The same button then logs out.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.register.RegisterActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.SetingActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Linked accounts (123, 125, 126): switch, register an inactive one, unbind, log out. */
public class AccountManagementActivityTest extends MeTestBase {

    private AccountManagementActivity openAccounts() {
        openTab(R.id.tabMyCenterText);
        SetingActivity settings = open(host, R.id.myCenterSetingLay, SetingActivity.class);
        return open(settings, R.id.accountManagementLay, AccountManagementActivity.class);
    }

    @Test
    public void switchesToALinkedAccountWithANewSession() {
        signIn("zhangsan@example.com");
        String oldToken = PreferencesUtils.getString(app, "UserToken");
        AccountManagementActivity screen = openAccounts();
        ListView list = screen.findViewById(R.id.accountMyListView);
        // Three linked accounts, the same count the settings hint reports for this mobile.
        assertEquals(3, list.getAdapter().getCount());

        // Row 1 is user 4; the switch happens with no dialog, so the new token can be read right
        // after the click.
        clickItem(list, 1);
        String token = PreferencesUtils.getString(app, "UserToken");
        assertNotEquals(oldToken, token);
        assertEquals(4, backend.store().userBySession(token).path("id").asInt());
        assertNull(backend.store().userBySession(oldToken));
        assertEquals(4, PreferencesUtils.getInt(app, "UserID"));

        // Row 2 asks for confirmation first, so the dialog's confirm button is tapped before the
        // started intent is read.
        clickItem(list, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Intent register = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("zhangsan@new.example.com", register.getStringExtra("Email"));
    }

    @Test
    public void unbindsTheChosenAccountThenLogsOut() {
        signIn("zhangsan@example.com");
        AccountManagementActivity screen = openAccounts();
        ListView list = screen.findViewById(R.id.accountMyListView);

        // The title action is tapped before ticking; the checkbox is on a freshly built row view,
        // and user 4 being unbound shows the tick reached the adapter's state.
        screen.findViewById(R.id.titleSkipText).performClick();
        ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.accountItemMyCheckBox)).setChecked(true);
        screen.findViewById(R.id.accountManagementBtn).performClick();
        settle();
        ObjectNode unbound = backend.store().find("users", "id", 4);
        // The unbound user's record stays in the store; only its mobile becomes JSON null.
        assertTrue(unbound.path("mobile").isNull());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("退出登录", text(screen, R.id.accountManagementBtn));

        screen.findViewById(R.id.accountManagementBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The stored token is removed as well as the login screen being started.
        assertNull(PreferencesUtils.getString(app, "UserToken"));
    }
}
