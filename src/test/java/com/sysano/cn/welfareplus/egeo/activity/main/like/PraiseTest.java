/*
 * Robolectric tests of the praise feature, run against a fake backend store. They cover the
 * monthly and daily boards, a user's page of received and given praises, choosing a colleague
 * through nested departments, spending points to give a praise, and the navigation from the
 * success screen. Each test signs in as user 1 and seeds praise rows timestamped now. The helpers
 * open an activity and call settle(), read text views, check which activity was started next and
 * read a user's points balance. Intents are built with the extras the screens pass to each other,
 * such as UserInfo and JoInType.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.DotZanActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.SelectColleagueActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.department.DepartmentActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.success.DotZanSuccessActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.UserPageActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 给你点赞：排行、个人主页、选择同事、点赞、点赞成功 */
public class PraiseTest extends AppTestBase {

    @Before
    public void signInZhangSan() {
        signIn("zhangsan@example.com");
    }

    private void praiseToday(int giver, int target) {
        // The timestamp is the current time, so the praise counts on both the monthly and the
        // daily board. The tag id and the praise words id are both fixed at 1.
        ObjectNode p = backend.store().array("praises").addObject();
        p.put("id", backend.store().nextId("praises")).put("giverId", giver).put("targetId", target)
                .put("tagId", 1).put("praiseWordsId", 1).put("createTime", System.currentTimeMillis());
    }

    private String text(Activity a, View root, int id) {
        // Searches inside root when it is given and in the activity otherwise, so rows,
        // sub-layouts and whole screens can all be read with the same call.
        return ((TextView) (root == null ? a.findViewById(id) : root.findViewById(id))).getText().toString();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume. settle() is called before returning, as the tests
        // do elsewhere before they read loaded data.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private Intent next(Activity a, Class<?> expected) {
        // Takes the next started intent and asserts which class it targets. If nothing was
        // started, the intent is null and getComponent() throws a NullPointerException.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private double points(int userId) {
        // Returns the balance of the first account of type "pp" that belongs to the user, or 0
        // when the user has no such account.
        for (ObjectNode a : backend.store().findAll("assetAccounts", "userId", userId)) {
            if ("pp".equals(a.path("type").asText())) {
                return a.path("balance").asDouble();
            }
        }
        return 0;
    }

    // 月榜 / 日榜：前三名、自己的名次、翻页
    @Test
    public void boardsShowTopThreeOwnRowAndPages() {
        // User 101 receives two praises, and users 1 and 103 receive one each. User 1 gives the
        // praise to 103 here and also the ten in the loop below.
        praiseToday(2, 101);
        praiseToday(3, 101);
        praiseToday(2, 1);
        praiseToday(1, 103);
        for (int i = 0; i < 10; i++) {   // 再加 10 位同事各一赞：13 人上榜，两页
            backend.store().array("colleagues").addObject().put("id", 300 + i).put("companyId", 1).put("name", "同事" + i);
            praiseToday(1, 300 + i);
        }
        org.robolectric.android.controller.ActivityController<LikeActivity> c = Robolectric.buildActivity(LikeActivity.class).setup();
        settle();
        LikeActivity like = c.get();
        // Child 0 of the pager is the monthly board; child 1 is the daily board.
        View month = ((android.support.v4.view.ViewPager) like.findViewById(R.id.likeMyViewPager)).getChildAt(0);
        assertEquals("王芳", text(like, month, R.id.Top_1NameFontTextView));
        assertEquals("2", text(like, month, R.id.Top_1ZanNubFontTextView));
        assertEquals("张三", text(like, month, R.id.Top_2NameFontTextView));
        // With one praise received, user 1 ties for second place and is expected to sit in the
        // podium's second slot, so the own-rank row reads 2nd.
        assertEquals("第2名", text(like, month.findViewById(R.id.announcementMyInfo), R.id.announcementItemRankCFontTextView));
        ListView list = month.findViewById(R.id.announcementMonthList);
        // Thirteen people are ranked and the top three sit in the podium views. The list therefore
        // shows 7 rows from the first page, and loading more adds the other 3.
        assertEquals(7, list.getAdapter().getCount());
        // The listener is read from the refresh view's private field so that loading more can be
        // triggered directly.
        OnRefreshListener more = ReflectionHelpers.getField(month.findViewById(R.id.monthAnnouncementRefreshView), "onRefreshListener");
        more.onLoadMore();
        settle();
        assertEquals(10, list.getAdapter().getCount());
        // 回到本页：从第 1 页重新加载，不重复
        c.pause().resume();
        settle();
        // Seeing 7 again, and not 10 or 17, shows that the list was replaced, not appended to.
        assertEquals(7, list.getAdapter().getCount());
    }

    @Test
    public void emptyBoardShowsHintAndNoOwnRank() {
        org.robolectric.android.controller.ActivityController<LikeActivity> c = Robolectric.buildActivity(LikeActivity.class).setup();
        settle();
        LikeActivity like = c.get();
        View day = ((android.support.v4.view.ViewPager) like.findViewById(R.id.likeMyViewPager)).getChildAt(1);
        // With no praises today, the daily podium is hidden and the empty layout is shown.
        assertEquals(View.GONE, day.findViewById(R.id.topspotLay).getVisibility());
        assertEquals(View.VISIBLE, day.findViewById(R.id.defaultLayout).getVisibility());
        praiseToday(1, 101);
        // A praise added while the screen is open only appears after a pause and resume makes the
        // screen reload.
        c.pause().resume();
        settle();
        assertEquals(View.VISIBLE, day.findViewById(R.id.topspotLay).getVisibility());
        // User 1 gave today's only praise but received none, so the own-rank row on the daily
        // board says not yet ranked.
        assertEquals("暂未上榜", text(like, day.findViewById(R.id.announcementMyInfo), R.id.announcementItemRankCFontTextView));
        // 空着的第二名不能点
        day.findViewById(R.id.hexagonTop_2).performClick();
        // A null result means that no activity was started.
        assertNull(shadowOf(like).getNextStartedActivity());
    }

    // 从榜单打开个人主页：收到 / 点出的赞
    @Test
    public void userPageFromBoardShowsCountsAndLists() {
        // User 103 is expected to lead the monthly board with two praises received: the one added
        // here plus one already in the store.
        praiseToday(2, 103);
        LikeActivity like = open(LikeActivity.class, new Intent());
        like.findViewById(R.id.hexagonTop_1).performClick();
        // Replays the intent the board started, with all of its extras, into a real user page.
        UserPageActivity page = open(UserPageActivity.class, next(like, UserPageActivity.class));
        assertEquals("陈静", text(page, null, R.id.userPageNameTextView));
        assertEquals("市场部", text(page, null, R.id.userPageDepartmentTextView));
        assertEquals("收到2赞", text(page, null, R.id.userPageReceiveZanTextView));
        ListView list = page.findViewById(R.id.userPageListView);
        assertEquals(2, list.getAdapter().getCount());
        // Passing null as convertView makes the adapter inflate a new row, whose texts can be read
        // without laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("获得", text(page, row, R.id.userPageZanItemMannerFontTextView));
        assertEquals("李四", text(page, row, R.id.userPageZanItemNameFontTextView));
        page.findViewById(R.id.userPageSendOutZanTextView).performClick();
        settle();
        // Switching to the given-praises tab reloads the list. User 103 has given none, so the
        // empty hint is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.defaultLayout).getVisibility());
        assertEquals("TA还没有点出去过赞", text(page, null, R.id.defaultHintText));
    }

    // 个人主页：下一页未回时切到“点出的赞”，迟到的那页不顶替新标签的列表，加载更多随之结束
    @Test
    public void aLatePageOfTheOtherTabIsNotShown() {
        for (int i = 0; i < 10; i++) {
            praiseToday(2, 103);
        }
        UserPageActivity page = open(UserPageActivity.class, new MyInfoSeed(103).intent(app));
        ListView list = page.findViewById(R.id.userPageListView);
        // The first page shows 10 received praises and leaves at least one more to load.
        assertEquals(10, list.getAdapter().getCount());
        RefreshView refresh = page.findViewById(R.id.userPageRefreshView);
        // Calls the private method that a swipe would call, so a request for the next page of
        // received praises is still outstanding when the tab switches.
        ReflectionHelpers.callInstanceMethod(refresh, "startLoadMore");
        page.findViewById(R.id.userPageSendOutZanTextView).performClick();
        settle();
        // The late page must not fill the given-praises tab, which stays empty. A scroll of 0
        // shows that the load-more footer was closed.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("TA还没有点出去过赞", text(page, null, R.id.defaultHintText));
        assertEquals(0, refresh.getScrollY());
    }

    // 在个人主页给 TA 点赞
    @Test
    public void praiseButtonOnAnotherUsersPageOpensDotZan() {
        MyInfoSeed seed = new MyInfoSeed(103);
        UserPageActivity page = open(UserPageActivity.class, seed.intent(app));
        // The praise button is shown on another user's page and hidden on the signed-in user's own
        // page, where id is 1.
        assertEquals(View.VISIBLE, page.findViewById(R.id.userPageLikeBtn).getVisibility());
        page.findViewById(R.id.userPageLikeBtn).performClick();
        settle();
        Intent intent = next(page, DotZanActivity.class);
        assertEquals("1", intent.getExtras().getString("JoInType"));
        UserPageActivity own = open(UserPageActivity.class, new MyInfoSeed(1).intent(app));
        assertEquals(View.GONE, own.findViewById(R.id.userPageLikeBtn).getVisibility());
    }

    // 选择同事：一级部门 → 下级部门和成员 → 点成员
    @Test
    public void chooseColleagueThroughDepartments() {
        SelectColleagueActivity select = open(SelectColleagueActivity.class, new Intent());
        ListView deps = select.findViewById(R.id.ColleagueListView);
        // Two top-level departments are listed; the first is the R&D centre.
        assertEquals(2, deps.getAdapter().getCount());
        View first = deps.getAdapter().getView(0, null, deps);
        assertEquals("研发中心", text(select, first, R.id.superDepNameTextView));
        // performItemClick with the inflated row fires the list's item click listener, just as a
        // tap would.
        deps.performItemClick(first, 0, 0);
        DepartmentActivity dep = open(DepartmentActivity.class, next(select, DepartmentActivity.class));
        // The breadcrumb list kept in MyApplication now holds two entries: the root screen and the
        // chosen department.
        assertEquals(2, MyApplication.HorizontalDepartmentList.size());
        ListView rows = dep.findViewById(R.id.DepartmentListView);
        assertEquals(3, rows.getAdapter().getCount());   // 移动开发部、测试部、赵磊
        View member = rows.getAdapter().getView(2, null, rows);
        assertEquals("赵磊", text(dep, member, R.id.ColleagueItemNameCFontTextView));
        // The member sits at position 2, after the two sub-departments. Picking the member opens
        // DotZan, empties the breadcrumb and finishes both picker screens.
        rows.performItemClick(member, 2, 2);
        settle();
        Intent intent = next(dep, DotZanActivity.class);
        assertEquals("0", intent.getExtras().getString("JoInType"));
        assertTrue(MyApplication.HorizontalDepartmentList.isEmpty());
        assertTrue(select.isFinishing());
        assertTrue(dep.isFinishing());
    }

    @Test
    public void backKeyPopsTheBreadcrumb() {
        // The breadcrumb list is static and outlives single screens, so it is cleared and given
        // only the root entry before the department opens.
        MyApplication.HorizontalDepartmentList.clear();
        MyApplication.HorizontalDepartmentList.add("选择同事");
        Intent intent = new Intent();
        // The parent department is parsed from JSON and passed as the SuperDepListBean extra.
        intent.putExtra("SuperDepListBean", dep(10, "研发中心"));
        DepartmentActivity dep = open(DepartmentActivity.class, intent);
        dep.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Back pops the department's entry and leaves only the root.
        assertEquals(1, MyApplication.HorizontalDepartmentList.size());
    }

    // 点赞：余额和花费、先选评语才能提交、扣积分
    @Test
    public void giveAPraiseChargesThePoints() {
        DotZanActivity dot = open(DotZanActivity.class, toDotZan(101));
        // The hint is built from the balance and cost in the intent. The balance is points(1),
        // which the store seeds at 100, and the cost is 10.
        assertEquals("点赞积分余额：100.0积分，本次点赞将花费 10.0 积分", text(dot, null, R.id.dotZanHintCustomFontTextView));
        assertFalse(dot.findViewById(R.id.dotZanSubmitCustomFontButton).isEnabled());
        ListView words = dot.findViewById(R.id.dotZanCommentListView);
        assertEquals(2, words.getAdapter().getCount());   // 第一个标签“敬业”的评语
        dot.findViewById(R.id.dotZanSubmitCustomFontButton).performClick();
        settle();
        assertNull(shadowOf(dot).getNextStartedActivity());   // 没选评语不提交
        // Choosing a praise text enables submit. Submitting spends 10 points, so the balance goes
        // from 100 to 90. It also stores a praise with words id 2 for target 101 and opens the
        // success screen.
        words.performItemClick(words.getAdapter().getView(1, null, words), 1, 1);
        assertTrue(dot.findViewById(R.id.dotZanSubmitCustomFontButton).isEnabled());
        dot.findViewById(R.id.dotZanSubmitCustomFontButton).performClick();
        settle();
        Intent intent = next(dot, DotZanSuccessActivity.class);
        assertTrue(dot.isFinishing());
        assertEquals(90.0, points(1), 0.001);
        ObjectNode praise = backend.store().find("praises", "praiseWordsId", 2);
        assertEquals(101, praise.path("targetId").asInt());
        DotZanSuccessActivity success = open(DotZanSuccessActivity.class, intent);
        assertEquals("敬业", text(success, null, R.id.tagContentTextView));
        assertEquals("加班辛苦了，为你点赞！", text(success, null, R.id.successCommentCustomFontTextView));
    }

    @Test
    public void notEnoughPointsKeepsTheScreen() {
        // Account 901 is user 1's points account, as points(1) later confirms. A balance of 5 is
        // below the cost of 10.
        backend.store().find("assetAccounts", "id", 901).put("balance", 5);
        DotZanActivity dot = open(DotZanActivity.class, toDotZan(101));
        ListView words = dot.findViewById(R.id.dotZanCommentListView);
        words.performItemClick(words.getAdapter().getView(0, null, words), 0, 0);
        dot.findViewById(R.id.dotZanSubmitCustomFontButton).performClick();
        settle();
        // A refused praise starts nothing and leaves the screen open. The store still holds only
        // its 3 seeded praises, and the balance stays at 5.
        assertNull(shadowOf(dot).getNextStartedActivity());
        assertFalse(dot.isFinishing());
        assertEquals(3, backend.store().array("praises").size());
        assertEquals(5.0, points(1), 0.001);
    }

    // 点赞成功：Ta的主页、返回首页
    @Test
    public void successButtonsCloseTheRightScreens() {
        LikeActivity like = open(LikeActivity.class, new Intent());
        // A board and a user page are left open beneath the success screen so the effect of the
        // home button on them can be checked.
        UserPageActivity page = open(UserPageActivity.class, new MyInfoSeed(101).intent(app));
        Intent intent = new Intent();
        // The success screen takes the backend's creation result as CreateDotZanBean, together
        // with JoInType "1".
        intent.putExtra("CreateDotZanInfo", backendCreated());
        intent.putExtra("JoInType", "1");
        DotZanSuccessActivity success = open(DotZanSuccessActivity.class, intent);
        success.findViewById(R.id.taHomePageCustomFontButton).performClick();
        // The TA-home-page button opens the user page of the praised target, 101, and finishes the
        // success screen.
        Intent home = next(success, UserPageActivity.class);
        assertEquals(101, ((com.sysano.cn.welfareplus.egeo.activity.main.like.entity.MyInfoBean) home.getExtras().getSerializable("UserInfo")).getUserId());
        assertTrue(success.isFinishing());
        // A second success screen is opened from the same intent, because the first is already
        // finishing.
        DotZanSuccessActivity again = open(DotZanSuccessActivity.class, intent);
        again.findViewById(R.id.homePageCustomFontButton).performClick();
        settle();
        // The return-home button finishes the success screen and also the user page and board that
        // were opened earlier.
        assertTrue(again.isFinishing());
        assertTrue(page.isFinishing());
        assertTrue(like.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private Intent toDotZan(int target) {
        // Builds the intent a colleague pick would send: the target, a display name, user 1's
        // current balance and a cost of 10, with JoInType "0".
        com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoBean bean =
                new com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoBean();
        bean.setTargetId(target);
        bean.setName("王芳");
        bean.setBalance(points(1));
        bean.setPraiseConsume(10);
        Intent intent = new Intent();
        intent.putExtra("UserInfo", bean);
        intent.putExtra("JoInType", "0");
        return intent;
    }

    private com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.CreateDotZanBean backendCreated() {
        // Parses through the store's JSON mapper. Checked exceptions become IllegalStateException,
        // so callers need no try block.
        try {
            return backend.store().json().readValue("{\"targetId\":101,\"name\":\"王芳\",\"tagName\":\"敬业\",\"descr\":\"好\"}",
                    com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.CreateDotZanBean.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean dep(int id, String name) {
        try {
            // The name is spliced into the JSON text as it is, so it must contain no quote or
            // backslash.
            return backend.store().json().readValue("{\"id\":" + id + ",\"departmentName\":\"" + name + "\"}",
                    com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 打开个人主页的参数，如榜单所给 */
    private static class MyInfoSeed {
        final int userId;

        MyInfoSeed(int userId) {
            this.userId = userId;
        }

        Intent intent(android.content.Context context) {
            // Only the user id is set. Pages opened this way still load that user's praise lists
            // by id, as the tests above check.
            com.sysano.cn.welfareplus.egeo.activity.main.like.entity.MyInfoBean bean =
                    new com.sysano.cn.welfareplus.egeo.activity.main.like.entity.MyInfoBean();
            bean.setUserId(userId);
            Intent intent = new Intent(context, UserPageActivity.class);
            intent.putExtra("UserInfo", bean);
            return intent;
        }
    }
}
