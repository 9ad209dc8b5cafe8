/*
 * Robolectric tests of product search. Opening the screen focuses the search field and brings up
 * the keyboard. A hot tag, or a keyword submitted from the keyboard, opens the product list with
 * the search text. A one-character keyword is refused with a toast. Each typed search is saved as
 * a HotSearchBean row, which the delete icon clears. When the screen is started from the list with
 * JoinType 1, submitting returns the text as the activity's result and opens no new list.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.Search.SearchActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.db.entity.HotSearchBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends ShopTestBase {

    @Test
    public void hotTagsAndKeywordsOpenTheListAndKeepAHistory() {
        signIn(ZHANG);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        settle();
        // the keyboard comes up for the search field half a second after the screen opens
        InputMethodManager keyboard = app.getSystemService(InputMethodManager.class);
        // Polls for up to 3000 ms for the delayed keyboard instead of sleeping for a fixed time.
        waitFor(() -> shadowOf(keyboard).isSoftInputVisible(), 3000);
        assertTrue(activity.findViewById(R.id.searchClearEditText).isFocused());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // tags() from the shop test base unwraps the hot-search container to the view that holds
        // the tag chips. Three hot terms are expected.
        ViewGroup hot = tags((ViewGroup) activity.findViewById(R.id.hotSearchContentLay));
        assertEquals(3, hot.getChildCount());
        hot.getChildAt(1).performClick();
        Intent intent = next(activity, ProductListActivity.class);
        // A hot tag opens the list with Type 4, and the tag's text becomes SearchContent.
        assertEquals(4, intent.getIntExtra("Type", 0));
        assertEquals("耳机", intent.getStringExtra("SearchContent"));

        EditText input = activity.findViewById(R.id.searchClearEditText);
        input.setText("杯");
        // onEditorAction with IME_ACTION_SEARCH acts like pressing the search key on the keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容太少啦", ShadowToast.getTextOfLatestToast());
        input.setText("不锈钢保温杯");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("不锈钢保温杯", next(activity, ProductListActivity.class).getStringExtra("SearchContent"));
        // The typed search is saved as the first HotSearchBean row.
        assertEquals("不锈钢保温杯", HotSearchBean.listAll(HotSearchBean.class).get(0).getName());

        // 回到搜索页：历史里有这次搜索，删除后隐藏
        controller.pause().resume();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historySearchLay).getVisibility());
        activity.findViewById(R.id.historySearchDeleteImg).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.historySearchLay).getVisibility());
        // Delete removes every stored history row as well as hiding the history section.
        assertEquals(0, HotSearchBean.count(HotSearchBean.class));
    }

    @Test
    public void aSearchStartedFromTheListGoesBackToIt() {
        signIn(ZHANG);
        // JoinType 1 marks a search that was opened from the product list.
        Intent start = new Intent(app, SearchActivity.class).putExtra("JoinType", 1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        settle();
        EditText input = activity.findViewById(R.id.searchClearEditText);
        input.setText("蓝牙耳机黑色");
        // Tapping the title's search text submits as well. With JoinType 1, the screen finishes
        // with RESULT_OK and puts the text in SearchContent.
        activity.findViewById(R.id.titleSearchText).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("蓝牙耳机黑色", shadowOf(activity).getResultIntent().getStringExtra("SearchContent"));
    }
}
