/*
 * Base for tab-host tests. openHost builds MyFragmentActivity without extras into the shared host
 * field, and every instance helper works on that field, so openHost (or an assignment to host)
 * must come first. Tabs are found by the fragment tag "tab" plus their index, and taps settle
 * pending work. Two depth-first searches return the first view of a class, or the first shown
 * TextView with an exact text.
 */
package com.sysano.cn.welfareplus.egeo.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.AppTestBase;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Opens the tab host and finds views in a tab. */
public abstract class TabsTestBase extends AppTestBase {
    /**
     * Null until openHost runs or a subclass assigns it. Every instance helper here dereferences
     * it.
     */
    protected MyFragmentActivity host;

    protected MyFragmentActivity openHost() {
        host = Robolectric.buildActivity(MyFragmentActivity.class).setup().get();
        settle();
        return host;
    }

    protected Fragment tab(int index) {
        // Tags run "tab0", "tab1" and so on. A tab that has not been added yet gives null.
        return host.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    protected void selectTab(int tabTextId) {
        // Clicking the label switches tabs the way a user would, and settle lets the switch and
        // any loading finish.
        host.findViewById(tabTextId).performClick();
        settle();
    }

    protected Intent nextStarted() {
        return shadowOf(host).getNextStartedActivity();
    }

    /** The first view under root of the class, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        // Search is pre-order: root first, then children in index order, so the first match in
        // that order wins.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible TextView under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // The whole text must match exactly and the view must be shown, so a hidden view with the
        // same text is skipped and the search continues.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
