/*
 * Gives ViewPager page changes a fixed duration with a strong ease-out. Both startScroll overloads
 * ignore the requested duration and use mScrollDuration, which starts at 800 ms.
 * initViewPagerScroll puts this instance into the pager's private mScroller field; if that fails,
 * the stack trace is printed and the pager keeps its own scroller.
 */
package com.sysano.cn.welfareplus.egeo.widget.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 控制 ViewPager 翻页时长的 Scroller（通过反射替换 ViewPager 的 mScroller）
 */
public class ViewPagerScroller extends Scroller {

    private int mScrollDuration = 800;

    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Computes (t - 1)^5 + 1, which maps 0 to 0 and 1 to 1 and is already 0.96875 at t =
            // 0.5, so most of the movement happens early.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public ViewPagerScroller(Context context) {
        super(context, INTERPOLATOR);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
