/*
 * Covers the tab host. The first test starts the splash with a stored session, polls for up to
 * 8000 ms until it starts a screen, and builds the host from that same intent. It checks that tab
 * 0 is the visible shop fragment, then taps the five other tab labels in turn, checking each one's
 * fragment class, its visibility and its selected label. The second test checks that
 * ActivityStack.finishAll finishes other screens but spares the named host class. It also checks
 * that Back opens a confirmation dialog, and that cancelling it leaves the host running.
 */
package com.sysano.cn.welfareplus.egeo.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.SplashActivity;
import com.sysano.cn.welfareplus.egeo.fragment.application.ApplicationFragment;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.EshopFragment;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.FuCurrencyFragment;
import com.sysano.cn.welfareplus.egeo.fragment.home.HomeFragment;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.MyCenterFragment;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MyZoeFragment;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentActivityTest extends TabsTestBase {

    @Test
    public void splashWithAStoredSessionOpensTheHostOnTheShopTabAndEveryTabOpens() {
        signIn("zhangsan@example.com");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts its next screen only after a while, hence the polling.
        // peekNextStartedActivity leaves the intent in place for the get on the next line.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 8000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyFragmentActivity.class.getName(), next.getComponent().getClassName());

        // Building the host from the splash's intent carries along any extras the splash set.
        host = Robolectric.buildActivity(MyFragmentActivity.class, next).setup().get();
        settle();
        assertTrue(tab(0) instanceof EshopFragment);
        assertTrue(tab(0).isVisible());

        // The two arrays pair by index: tabTexts[i] must show fragments[i] under tag "tab"+(i+1).
        // For example, i=0 taps tabApplicationText and expects ApplicationFragment as "tab1".
        int[] tabTexts = {R.id.tabApplicationText, R.id.tabHomeText, R.id.tabFuCurrencyText, R.id.tabMyZoeText, R.id.tabMyCenterText};
        Class<?>[] fragments = {ApplicationFragment.class, HomeFragment.class, FuCurrencyFragment.class, MyZoeFragment.class, MyCenterFragment.class};
        for (int i = 0; i < tabTexts.length; i++) {
            selectTab(tabTexts[i]);
            Fragment shown = tab(i + 1);
            assertTrue(fragments[i].isInstance(shown));
            assertTrue(shown.isVisible());
            // The shop fragment is still found by its tag, but it is hidden while another tab
            // shows.
            assertFalse(tab(0).isVisible());
            assertTrue(host.findViewById(tabTexts[i]).isSelected());
        }
    }

    @Test
    public void hostIsTheScreenFinishAllKeepsAndBackAsksBeforeExiting() {
        signIn("zhangsan@example.com");
        openHost();
        // get() without setup only constructs the activity, which is enough for the stack to hold
        // it and finish it.
        SplashActivity other = Robolectric.buildActivity(SplashActivity.class).get();
        ActivityStack.addActivity(other);
        // The class name given here is the one finishAll keeps.
        ActivityStack.finishAll(MyFragmentActivity.class.getName());
        assertTrue(other.isFinishing());
        assertFalse(host.isFinishing());

        // Back is delivered through onKeyDown directly, and the host must not finish until the
        // user answers the dialog.
        host.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(host.isFinishing());
        // cancel_btn dismisses the dialog without exiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(host.isFinishing());
    }
}
