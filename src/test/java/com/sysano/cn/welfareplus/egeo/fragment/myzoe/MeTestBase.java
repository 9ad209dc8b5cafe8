/*
 * Provides the shared steps for the "me" tests, built on AppTestBase. openTab builds a fresh tab
 * host, keeps it in host and taps a tab. open taps a view, checks that the intended activity was
 * started, and runs it. Each step is followed by settle() so queued work finishes before the next
 * assertion. text reads a TextView's string, and popup returns the content of the latest showing
 * popup.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity;

import org.robolectric.Robolectric;

/** The "me" screens as the app reaches them: the tab host, then the screens its tabs start. */
public abstract class MeTestBase extends AppTestBase {
    /**
     * Set by openTab or assigned directly by a test; it stays null until then, so tests must open
     * a host before using it.
     */
    protected MyFragmentActivity host;

    protected MyFragmentActivity openTab(int tabTextId) {
        // Each call builds a new host; a previous one is neither reused nor finished.
        host = Robolectric.buildActivity(MyFragmentActivity.class).setup().get();
        settle();
        host.findViewById(tabTextId).performClick();
        settle();
        return host;
    }

    /** Taps the view and returns the activity it started, already running. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent or a different class fails with the started intent in the message, rather
        // than building the wrong screen.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent);
        }
        // setup() takes the activity to resumed, and settle() then lets its first loads finish.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    protected static String text(View root, int id) {
        // Throws if the id is absent under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The popup window showing now. */
    protected View popup() {
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        // A dismissed window counts as none, so a stale popup from an earlier click is never
        // returned.
        if (window == null || !window.isShowing()) {
            throw new AssertionError("no popup");
        }
        return window.getContentView();
    }
}
