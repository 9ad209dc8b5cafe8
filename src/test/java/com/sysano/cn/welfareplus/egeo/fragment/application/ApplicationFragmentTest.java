/*
 * Exercises the application tab, tab 1. openApplicationIcons marks the user available in the
 * backend, signs in, opens that tab and checks for three modules, including the 员工关怀 label. It
 * then returns the icon grid of the second module. With a complete profile the first icon opens
 * BriskWalkingActivity; with an incomplete one, a dialog appears whose confirm opens
 * UserInfoActivity. When both company and user are unavailable, the tab shows only its default
 * text and an empty content area.
 */
package com.sysano.cn.welfareplus.egeo.fragment.application;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.BriskWalkingActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.UserInfoActivity;
import com.sysano.cn.welfareplus.egeo.fragment.TabsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ApplicationFragmentTest extends TabsTestBase {

    private AdapterView<?> openApplicationIcons(String mail) {
        // the user's company has joined (the profile's isAvailable)
        backend.store().find("users", "mail", mail).put("isAvailable", 1);
        // The store is changed before signIn and openHost, so the tab sees the flag on its first
        // load.
        signIn(mail);
        openHost();
        selectTab(R.id.tabApplicationText);
        View application = tab(1).getView();
        LinearLayout content = application.findViewById(R.id.applicationContentAreaLay);
        assertEquals(3, content.getChildCount());
        assertNotNull(findText(application, "员工关怀"));
        // Child 1 is the module that holds the icon grid the tests tap.
        return content.getChildAt(1).findViewById(R.id.applicationIconMyGridView);
    }

    @Test
    public void walkingLinkOpensBriskWalkingForACompleteProfile() {
        AdapterView<?> icons = openApplicationIcons("zhangsan@example.com");
        // zhangsan's profile is complete, so icon 0 starts the walking screen at once.
        clickItem(icons, 0);
        Intent next = nextStarted();
        assertEquals(BriskWalkingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anIncompleteProfileIsAskedToCompleteItFirst() {
        AdapterView<?> icons = openApplicationIcons("lisi@example.com");
        clickItem(icons, 0);
        // No screen starts until the dialog is answered.
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(UserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutAPartnerCompanyTheTabShowsItsDefaultPage() {
        // Both the company and the user are marked unavailable before sign-in.
        backend.store().find("companies", "id", 1).put("isAvailable", 0);
        backend.store().find("users", "mail", "zhangsan@example.com").put("isAvailable", 0);
        signIn("zhangsan@example.com");
        openHost();
        selectTab(R.id.tabApplicationText);
        View application = tab(1).getView();
        assertNotNull(findText(application, "加入福管加合作公司即可开通应用权限"));
        // With access off, no modules are added to the content area.
        assertEquals(0, ((LinearLayout) application.findViewById(R.id.applicationContentAreaLay)).getChildCount());
    }
}
