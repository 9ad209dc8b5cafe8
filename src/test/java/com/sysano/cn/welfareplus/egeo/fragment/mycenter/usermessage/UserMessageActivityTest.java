/*
 * Opens the message list from the personal centre's message button. The list is built with a
 * controller so it can be resumed, and it is paged with a loadMore helper that uses reflection.
 * With twelve messages the first page holds ten, the second adds two, and a third load adds
 * nothing. Tapping the newest message, which shows its unread dot, opens its detail screen and
 * changes the stored record. After a resume the list reloads its first page with that dot hidden.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details.UserMessageDetailsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Messages (114, paging, unread dot) and a message's detail (115, marks it read). */
public class UserMessageActivityTest extends MeTestBase {

    @Test
    public void pagesToTheLastPageAndReadsAMessage() throws Exception {
        signIn("zhangsan@example.com");
        openTab(R.id.tabMyCenterText);
        host.findViewById(R.id.userMessageImgBtn).performClick();
        ActivityController<UserMessageActivity> controller = Robolectric.buildActivity(UserMessageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        settle();
        UserMessageActivity screen = controller.get();
        ListView list = screen.findViewById(R.id.userMessageListView);
        assertEquals(10, list.getAdapter().getCount());

        loadMore(screen);
        // Ten then two makes twelve in total, so the second page is partial and the next request
        // brings nothing new.
        assertEquals(12, list.getAdapter().getCount());
        loadMore(screen);
        assertEquals(12, list.getAdapter().getCount());

        // getView with a null convertView inflates a fresh row for position 0, which holds the
        // newest message, number 12.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("系统通知 12", text(newest, R.id.userMessageTitleText));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.userMessageDotImg).getVisibility());
        clickItem(list, 0);
        UserMessageDetailsActivity details = Robolectric.buildActivity(UserMessageDetailsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("这是第 12 条通知的内容。", text(details, R.id.userMessageDetailsContentTextView));
        // The store is read after settle(), once the detail screen's request has finished.
        assertEquals(1, backend.store().find("userMessages", "id", 12).path("isUnread").asInt());

        controller.pause().resume();
        settle();
        // The resume reloads from the first page, so the count drops back from 12 to 10.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.userMessageDotImg).getVisibility());
    }

    /**
     * Reads RefreshView's private onRefreshListener by reflection and calls onLoadMore, as a
     * pull-up would, then settles so the page is in the adapter before the caller asserts.
     */
    private void loadMore(UserMessageActivity screen) throws Exception {
        Field listener = RefreshView.class.getDeclaredField("onRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(screen.findViewById(R.id.userMessageRefreshView))).onLoadMore();
        settle();
    }
}
