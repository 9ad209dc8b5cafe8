/*
 * Covers the reading club screens: the hub, the full recommended-book list, the paged review feed,
 * a review's details with like and unlike, and the reward rules. The @Before method signs in
 * before every test. open builds an activity, runs it to resumed and calls settle so loaded data
 * is on screen before the asserts. next takes the next started intent and asserts its target
 * class. Refresh and load-more are fired by reading the refresh view's private onRefreshListener
 * field by reflection and calling it directly.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.booksrecommend.BooksRecommendActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.CommentRecommendActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.commentrecommend.details.ReadingCommentDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation.RegulationActivity;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 悦读会：首页、荐读新书、悦评动态、书评详情和点赞、奖励规则 */
public class ReadingTest extends AppTestBase {

    @Before
    public void signInZhangSan() {
        // Runs before each test, so every screen loads as this signed-in user.
        signIn("zhangsan@example.com");
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private static String text(View view, int id) {
        // Works on any view that contains the id, such as a list row or the window's decor view,
        // as long as the id names a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so repeated calls check launches in the
        // order they happened. If nothing was started, this fails with a NullPointerException
        // rather than an assertion message.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // 首页：规则按钮、五本书、十条书评，链到各页
    @Test
    public void hubShowsBooksCommentsAndLinks() {
        ReadingActivity hub = open(ReadingActivity.class, new Intent());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.PersonageImageButton).getVisibility());
        assertEquals(5, ((RecyclerView) hub.findViewById(R.id.readingHorizontalrecyclerview)).getAdapter().getItemCount());
        ListView comments = hub.findViewById(R.id.readingCommentList);
        assertEquals(10, comments.getAdapter().getCount());
        // The row is built through the adapter rather than taken from the laid-out list, so the
        // check does not depend on layout.
        View first = comments.getAdapter().getView(0, null, comments);
        assertEquals("读《活着》有感（12）", text(first, R.id.ReadingCommentItemCommentTextView));
        // Tapping the first row passes its ReadingCommentBean under "CommentBean". Its id 12
        // matches the number in the row's title.
        comments.performItemClick(first, 0, 0);
        assertEquals(12, ((com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentBean)
                next(hub, ReadingCommentDetailsActivity.class).getExtras().getSerializable("CommentBean")).getId());
        hub.findViewById(R.id.readingRecommendMoreLay).performClick();
        next(hub, BooksRecommendActivity.class);
        hub.findViewById(R.id.readingCommentMoreLay).performClick();
        next(hub, CommentRecommendActivity.class);
        hub.findViewById(R.id.PersonageImageButton).performClick();
        next(hub, RegulationActivity.class);
        // 下拉刷新：列表不重复
        ((OnRefreshListener) ReflectionHelpers.getField(hub.findViewById(R.id.readingRefreshView), "onRefreshListener")).onRefresh();
        settle();
        assertEquals(10, comments.getAdapter().getCount());
    }

    @Test
    public void noRulesKeepTheRulesButtonHiddenAndAFailedListDoesNotCrash() {
        // With the rules array emptied, the rules button stays hidden.
        backend.store().array("readingRules").removeAll();
        // Ending the session for the stored user token makes the later requests fail, so the
        // comment list stays empty and the screen must not crash.
        backend.store().endSession(com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils.getString(app, "UserToken"));
        ReadingActivity hub = open(ReadingActivity.class, new Intent());
        assertEquals(View.GONE, hub.findViewById(R.id.PersonageImageButton).getVisibility());
        assertEquals(0, ((ListView) hub.findViewById(R.id.readingCommentList)).getAdapter().getCount());
    }

    // 全部荐读新书
    @Test
    public void allRecommendedBooks() {
        BooksRecommendActivity books = open(BooksRecommendActivity.class, new Intent());
        ListView list = books.findViewById(R.id.booksRecommendListView);
        // This screen lists six books, against the five in the hub's horizontal list.
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("活着", text(row, R.id.BooksRecommendItemBooksName));
        assertEquals("作者：余华", text(row, R.id.BooksRecommendItemAuthor));
    }

    // 悦评动态：翻页到最后一页为止
    @Test
    public void commentFeedPages() {
        CommentRecommendActivity feed = open(CommentRecommendActivity.class, new Intent());
        ListView list = feed.findViewById(R.id.commentRecommendListView);
        assertEquals(10, list.getAdapter().getCount());
        OnRefreshListener listener = ReflectionHelpers.getField(feed.findViewById(R.id.commentRecommendRefreshView), "onRefreshListener");
        // The first load-more adds the last two of twelve reviews. The second finds no further
        // page, and the count staying at 12 shows nothing is duplicated.
        listener.onLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getCount());
        listener.onLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getCount());
    }

    // 书评详情：点赞、取消点赞
    @Test
    public void likeAndUnlikeAReview() {
        Intent intent = new Intent();
        com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentBean bean;
        try {
            // Reading JSON through the store's mapper builds a bean with only its id set. The
            // title, author, content and like count asserted below therefore come from the details
            // screen's own load.
            bean = backend.store().json().readValue("{\"id\":3}", com.sysano.cn.welfareplus.egeo.activity.main.reading.entity.ReadingCommentBean.class);
        } catch (Exception e) {
            // readValue throws a checked exception, so it is wrapped to fail the test.
            throw new IllegalStateException(e);
        }
        intent.putExtra("CommentBean", bean);
        ReadingCommentDetailsActivity details = open(ReadingCommentDetailsActivity.class, intent);
        View root = details.getWindow().getDecorView();
        assertEquals("读《活着》有感（3）", text(root, R.id.detailsCommentTitle));
        assertEquals("作者：余华", text(root, R.id.detailsAuthor));
        // Only the first line of the content is compared.
        assertEquals("这是一篇关于《活着》的书评。", text(root, R.id.detailsCommentContent).split("\n")[0]);
        assertEquals("0", text(root, R.id.detailsCommentLike));
        // The like area toggles. The first tap likes and adds a row to bookReviewLikes, the second
        // unlikes and removes it, and the count goes from 0 to 1 and back.
        details.findViewById(R.id.detailsCommentLikeLay).performClick();
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(root, R.id.detailsCommentLike));
        assertNotNull(backend.store().find("bookReviewLikes", "topicId", 3));
        details.findViewById(R.id.detailsCommentLikeLay).performClick();
        settle();
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(root, R.id.detailsCommentLike));
        assertNull(backend.store().find("bookReviewLikes", "topicId", 3));
    }

    // 奖励规则
    @Test
    public void rewardRules() {
        RegulationActivity rules = open(RegulationActivity.class, new Intent());
        assertEquals("每月发表书评一篇奖励 20 福币；书评获赞 10 次以上再奖励 10 福币。",
                text(rules.getWindow().getDecorView(), R.id.regulationInfoCustomFontTextView));
    }
}
