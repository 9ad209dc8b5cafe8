/*
 * Checks a "me" tab through the shared host: the three balance fields and a label, the unread
 * badge, a call from the customer service popup, and the insurance orders link. CALL_PHONE is
 * granted before the host opens, so the phone row starts ACTION_CALL directly. The second test
 * opens the home tab first and then switches, to show the order rows stay visible. find locates
 * the badge by walking the view tree.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.BadgeView;

import org.junit.Test;

/** One of the "me" tabs: the three balances, the unread badge, customer service, the insurance orders link. */
public class MyZoeFragmentTest extends MeTestBase {

    @Test
    public void showsBalancesUnreadCountAndCallsTheCompany() {
        signIn("zhangsan@example.com");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        openTab(R.id.tabMyZoeText);

        assertEquals("1280.50", text(host, R.id.myZoeAssetsNubText_1));
        assertEquals("点赞积分", text(host, R.id.myZoeAssetsNameText_2));
        assertEquals("58.00", text(host, R.id.myZoeAssetsNubText_3));
        // The badge has no id to look up, so it is found below myZoePRay by a depth-first search.
        BadgeView badge = find(host.findViewById(R.id.myZoePRay));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        host.findViewById(R.id.myZoeCustomerServiceLay).performClick();
        popup().findViewById(R.id.myZoeCustomerServicePhoneText).performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        host.findViewById(R.id.myZoeInsuranceOrderLay).performClick();
        // settle() lets queued work finish before the started intent is read.
        settle();
        Intent insurance = shadowOf(host).getNextStartedActivity();
        assertEquals(1, insurance.getIntExtra("Type", 0));
        // Only the prefix up to ticket= is fixed; the ticket value after it is not.
        assertTrue(insurance.getStringExtra("Url").startsWith(backend.url() + "/insurance/orders?type=2&ticket="));
    }

    /** The home tab saves the profile copy too; the "me" tab's order rows read their flags from it. */
    @Test
    public void orderRowsStayAfterTheHomeTabLoadsTheUser() {
        signIn("zhangsan@example.com");
        openTab(R.id.tabHomeText);
        // Switching tabs on the same host, not opening a new one, keeps the profile copy the home
        // tab saved.
        host.findViewById(R.id.tabMyZoeText).performClick();
        settle();

        assertEquals(View.VISIBLE, host.findViewById(R.id.myZoeWelfarePlusOrderLay).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.myZoeInsuranceOrderLay).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.myZoePhysicalExaminationOrderLay).getVisibility());
    }

    /**
     * Searches depth-first, children in index order, and returns the root itself if it is a
     * BadgeView, else the first one found, or null when there is none.
     */
    private static BadgeView find(View root) {
        if (root instanceof BadgeView) {
            return (BadgeView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                BadgeView found = find(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
