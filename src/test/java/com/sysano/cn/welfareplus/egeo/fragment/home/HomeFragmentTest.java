/*
 * Drives the home tab through the shared tab host and checks the banner, channel grid and card
 * list against the backend's seeded data. Each test signs in a fixture user, opens the host,
 * selects the home tab and reads that fragment's views. Load-more has no simulated swipe. The test
 * reads the refresh view's private listener by reflection, calls it directly, then calls settle()
 * so the page arrives before asserting. A second user covers the refused walking channel. The last
 * test checks that pausing and resuming the host brings the list back to its first page.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.briskwalking.BriskWalkingActivity;
import com.sysano.cn.welfareplus.egeo.fragment.TabsTestBase;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HomeFragmentTest extends TabsTestBase {

    /**
     * Signs in before the host is opened, so the host's first loads run as that user; the returned
     * view belongs to the fragment at tab index 2, the one selectTab(R.id.tabHomeText) brings up
     * here.
     */
    private View openHome(String mail) {
        signIn(mail);
        openHost();
        selectTab(R.id.tabHomeText);
        return tab(2).getView();
    }

    @Test
    public void homeTabShowsBannersChannelsAndCardsAndChecksTheProfileBeforeWalking() {
        View home = openHome("zhangsan@example.com");
        ViewPager banner = find(home.findViewById(R.id.advertisementComponent), ViewPager.class);
        assertEquals(2, banner.getAdapter().getCount());
        AdapterView<?> channels = home.findViewById(R.id.homeMyGridView);
        assertEquals(9, channels.getAdapter().getCount());
        ListView cards = home.findViewById(R.id.cardCatalogueListView);
        assertEquals(10, cards.getAdapter().getCount());

        // load more: the last page
        OnRefreshListener listener = ReflectionHelpers.getField(home.findViewById(R.id.homeRefreshView), "onRefreshListener");
        // The listener is called directly because the field is private on the refresh view;
        // ReflectionHelpers reads it without a cast.
        listener.onLoadMore();
        // The card count goes from 10 to 11, so the second page holds one card and is the last.
        settle();
        assertEquals(11, cards.getAdapter().getCount());

        // brisk walking after the server's profile check (103)
        clickItem(channels, 4);
        // Channel position 4 starts the walking screen only once the profile check answers for
        // this user; nextStarted() hands back the intent the click started.
        assertEquals(BriskWalkingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theServerRefusesWalkingForAnIncompleteProfile() {
        View home = openHome("lisi@example.com");
        clickItem((AdapterView<?>) home.findViewById(R.id.homeMyGridView), 4);
        // A null intent means the refused check started nothing at all, not even an error screen.
        assertNull(nextStarted());
    }

    @Test
    public void comingBackToTheHomeTabDoesNotRepeatTheLastCardPage() {
        signIn("zhangsan@example.com");
        // The host is built through a controller rather than openHost, so the test keeps a handle
        // to pause and resume it later.
        ActivityController<com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity> controller =
                Robolectric.buildActivity(com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity.class).setup();
        // host is assigned by hand so the base helpers selectTab and tab() act on this
        // controller's activity.
        host = controller.get();
        settle();
        selectTab(R.id.tabHomeText);
        View home = tab(2).getView();
        OnRefreshListener listener = ReflectionHelpers.getField(home.findViewById(R.id.homeRefreshView), "onRefreshListener");
        listener.onLoadMore();
        settle();
        // A pause and resume cycle makes the tab load again.
        controller.pause();
        controller.resume();
        settle();
        // Ten cards means the reload starts from the first page; appending would have left 11 or
        // more.
        assertEquals(10, ((ListView) home.findViewById(R.id.cardCatalogueListView)).getAdapter().getCount());
    }
}
