/*
 * Covers the second-hand market: the public list with paging and opening a post, the empty state
 * and its reload on resume, and a post's detail. It also covers the user's own posts, whose
 * actions depend on review status. Each test signs in, builds the activity through Robolectric,
 * lets its requests finish with settle, and checks the views or the seeded secondhandPosts
 * records. Some tests call the pull-to-refresh listener directly through reflection.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.DetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.PersonageActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.ReleaseIdleActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Browsing, a post's detail and my posts. */
public class IdleExchangeTest extends AppTestBase {

    /**
     * Inflates a fresh row for the position with no recycled view, so each call shows the
     * adapter's current data.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void browsePagesThroughTheListedPostsAndOpensOne() {
        signIn("zhangsan@example.com");
        IdleExchangeActivity activity = Robolectric.buildActivity(IdleExchangeActivity.class).setup().get();
        settle();
        ListView list = activity.findViewById(R.id.idleExchangeListView);
        // The first page holds ten posts, newest first.
        assertEquals(10, list.getAdapter().getCount());
        TextView name = row(list, 0).findViewById(R.id.idleItemContentCustomFontTextView);
        assertEquals("空气净化器", name.getText().toString()); // 自己已上架的，最新

        RefreshView refresh = activity.findViewById(R.id.idleExchangeRefreshView);
        ((OnRefreshListener) ReflectionHelpers.getField(refresh, "onRefreshListener")).onLoadMore();
        settle();
        // Load-more adds the second page to the same adapter rather than replacing it, taking the
        // count from 10 to 12.
        assertEquals(12, list.getAdapter().getCount()); // 11 + 1 listed, status 0/1/3 not shown

        // Row 9 is a wanted post, shown with a tag in front of its name. Clicking it opens the
        // detail with the post's ID, 3.
        View last = row(list, 9);
        assertEquals("[求购] 电饭煲", ((TextView) last.findViewById(R.id.idleItemContentCustomFontTextView)).getText().toString());
        list.performItemClick(last, 9, 9);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getExtras().getInt("IdleID"));

        // The release button opens the post form with Type 0, a new post; ReleaseIdleTest uses
        // Type 1 to edit one.
        activity.findViewById(R.id.releaseIdleImgBtn).performClick();
        Intent release = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseIdleActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(0, release.getIntExtra("Type", -1));
    }

    @Test
    public void anEmptyMarketShowsItsHintAndReloadsWhenComingBack() {
        signIn("zhangsan@example.com");
        // One seeded post is kept aside before the array is emptied, so it can be put back later
        // in the test.
        ObjectNode kept = (ObjectNode) backend.store().array("secondhandPosts").get(0);
        backend.store().array("secondhandPosts").removeAll();
        ActivityController<IdleExchangeActivity> controller = Robolectric.buildActivity(IdleExchangeActivity.class).setup();
        settle();
        IdleExchangeActivity activity = controller.get();
        // With no posts, the default layout shows the empty-market hint.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.defaultLayout).getVisibility());
        assertEquals("还没有可交换的宝贝~", ((TextView) activity.findViewById(R.id.defaultHintText)).getText().toString());

        backend.store().array("secondhandPosts").add(kept);
        // Pausing and resuming reloads the list. With the one restored post, the hint hides and a
        // single row appears.
        controller.pause().resume();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.defaultLayout).getVisibility());
        assertEquals(1, ((ListView) activity.findViewById(R.id.idleExchangeListView)).getAdapter().getCount());
    }

    @Test
    public void theDetailShowsThePostAndItsPictures() {
        signIn("zhangsan@example.com");
        Intent intent = new Intent(app, DetailsActivity.class).putExtra("IdleID", 12); // 自己的，审核未通过
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        settle();
        // The detail fills the goods name, owner, contact line with its label, and city, and adds
        // one image view per picture: two for this post.
        assertEquals("旧手机", ((TextView) activity.findViewById(R.id.idelDetailsGoodsNameCustomFontTextView)).getText().toString());
        assertEquals("张三", ((TextView) activity.findViewById(R.id.idelDetailsNameCustomFontTextView)).getText().toString());
        assertEquals("联系方式：13800000001", ((TextView) activity.findViewById(R.id.idelDetailsTheContactWayCustomFontTextView)).getText().toString());
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.idelDetailsAddressCustomFontTextView)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.idelDetailsGoodsImgsLay)).getChildCount());
    }

    @Test
    public void myPostsOfferWhatTheirStatusAllowsAndTakeDownAndDelete() {
        signIn("zhangsan@example.com");
        PersonageActivity activity = Robolectric.buildActivity(PersonageActivity.class).setup().get();
        settle();
        ListView list = activity.findViewById(R.id.idlePersonageListView);
        // The user's own list shows all four of their posts whatever the status, while the public
        // list skips some statuses.
        assertEquals(4, list.getAdapter().getCount());
        // 新的在前：已下架、已上架、审核中、审核未通过
        String[] status = {"已下架", "已上架", "审核中", "审核未通过"};
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            assertEquals(status[i], ((TextView) row.findViewById(R.id.personageIdleItemStatusHintText)).getText().toString());
            // Actions follow status. Only a listed post can be taken down, and it alone cannot be
            // deleted. Only a rejected post shows the reason layout.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.personageIdleItemSoldOutText).getVisibility());
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.personageIdleItemDeleteText).getVisibility());
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.personageIdleItemNoPassHintLay).getVisibility());
        }

        // Taking down post 14 sets its stored status to 3.
        row(list, 1).findViewById(R.id.personageIdleItemSoldOutText).performClick();
        settle();
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.store().find("secondhandPosts", "id", 14).get("status").asInt());

        // Deleting asks for confirmation. Confirming removes post 12 from the store, drops its row
        // and closes the dialog.
        row(list, 3).findViewById(R.id.personageIdleItemDeleteText).performClick();
        settle();
        CustomImportantDialog dialog = (CustomImportantDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
        settle();
        assertNull(backend.store().find("secondhandPosts", "id", 12));
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(!dialog.isShowing());

        // Editing opens the form with Type 1 and passes the whole post, here id 15, as a
        // serializable extra.
        row(list, 0).findViewById(R.id.personageIdleItemRedactText).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("Type", 0));
        assertEquals(15, ((IdleExchangeBean) edit.getExtras().getSerializable("IdleExchangeBean")).getId());
    }

    /** Offline, a pull ends its header so that a later pull can load again. */
    @Test
    public void anOfflinePullEndsTheRefresh() {
        signIn("zhangsan@example.com");
        IdleExchangeActivity activity = Robolectric.buildActivity(IdleExchangeActivity.class).setup().get();
        settle();
        // Going offline only after the first load means the failure hits just the pull.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RefreshView refresh = activity.findViewById(R.id.idleExchangeRefreshView);
        refresh.setAutoRefresh(true);
        settle();

        assertEquals(app.getString(R.string.not_net), ShadowToast.getTextOfLatestToast());
        // The idle header text shows the refresh was finished, so a later pull can load again.
        assertEquals("下拉刷新", ((TextView) ReflectionHelpers.getField(refresh, "headerView")).getText().toString());
    }
}
