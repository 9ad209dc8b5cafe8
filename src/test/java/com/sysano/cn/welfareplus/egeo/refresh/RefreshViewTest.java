/*
 * Wraps a ListView in a RefreshView inside a bare Activity, registers a listener that counts its
 * two callbacks, and simulates drags as one DOWN, ten MOVE steps and one UP. An upward drag must
 * call onLoadMore once. After stopLoadMore(true) and setCanLoad(false), a second upward drag must
 * not call it again. A downward drag must then call onRefresh once.
 */
package com.sysano.cn.welfareplus.egeo.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The list screens page on pull-up: RefreshView must call onLoadMore only while loading is allowed. */
public class RefreshViewTest extends AppTestBase {
    /**
     * Calls to the listener's onRefresh and onLoadMore callbacks; the fields start at zero for
     * each test instance.
     */
    private int refreshes, loads;

    private RefreshView showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshView view = new RefreshView(activity);
        view.addView(new ListView(activity));
        view.onFinishInflate(); // as the inflater does after adding the XML child
        activity.setContentView(view);
        view.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh() { refreshes++; }
            @Override public void onLoadMore() { loads++; }
        });
        // Idling the main looper runs the work posted while the view was set up, so the drags
        // below meet a laid-out view.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private void drag(RefreshView view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move covers a tenth of the distance, 10 ms after the one before. For 400 to 100
            // the y values are 370, 340, and so on down to 100, and the UP follows at 120 ms at
            // the final y.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullUpLoadsMoreOnlyWhenLoadingIsAllowed() {
        RefreshView view = showList();
        // Going from y 400 to y 100 moves the finger up the screen, which is a pull-up.
        drag(view, 400, 100);
        assertEquals(1, loads);
        // The load is ended before loading is turned off, so the next drag is refused because
        // loading is off, not because a load is still running.
        view.stopLoadMore(true);

        view.setCanLoad(false);
        drag(view, 400, 100);
        assertEquals(1, loads);

        // Going from y 100 to y 400 is a pull-down, and it must still reach onRefresh while
        // loading is off.
        drag(view, 100, 400);
        assertEquals(1, refreshes);
    }
}
