/*
 * ViewGroup that lays its own header just above the content and its own footer just below it, and
 * shows them by scrolling the whole group with scrollTo. State runs from NONE to PULL_DOWN or
 * PULL_UP while dragging, then to REFRESHING or LOADING on a release past barHeight. It returns to
 * NONE on stopRefresh or stopLoadMore. Drags are intercepted only when the content cannot scroll
 * further in that direction, and the listener gets onRefresh or onLoadMore once per trigger.
 */
package com.sysano.cn.welfareplus.egeo.refresh;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;

/**
 * 下拉刷新、上拉加载容器。XML 中放一个内容子 View（列表或 ScrollView）；
 * 头部（下拉）和尾部（上拉）由本类自己创建，位于内容上方和下方，拖动时整体滚动显示。
 */
public class RefreshView extends ViewGroup {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final TextView headerView;
    private final TextView footerView;
    /**
     * 50 dp in pixels, e.g. 100 px at density 2.0; this is both the bar height and the release
     * threshold.
     */
    private final int barHeight;
    /**
     * Minimum finger travel before a move counts as a drag.
     */
    private final int touchSlop;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnRefreshListener onRefreshListener;
    private boolean canLoad = true;
    /**
     * While REFRESHING or LOADING every gesture is ignored until the matching stop call.
     */
    private int state = STATE_NONE;
    /**
     * Reference point of the gesture; dy is always measured from here, not from the previous move.
     */
    private float downY;
    private float lastY;

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createBar(context, "下拉刷新");
        footerView = createBar(context, "上拉加载更多");
    }

    private TextView createBar(Context context, String text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        bar.setTextSize(13);
        bar.setText(text);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation, with the header at index 0 and the footer last, so the XML child
        // sits between them and getContentView finds it by exclusion.
        addView(headerView, 0);
        addView(footerView);
    }

    /** XML 中的内容子 View（头尾之间的那个） */
    private View getContentView() {
        // Returns the first child that is not a bar; only that child is measured and laid out.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int barSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Both bars are exactly barHeight tall and as wide as the group, and the content is
        // exactly the group's size.
        headerView.measure(widthSpec, barSpec);
        footerView.measure(widthSpec, barSpec);
        View content = getContentView();
        if (content != null) {
            content.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The header is placed at a negative top, above the visible area, and shows only when
        // scrollY is negative.
        headerView.layout(0, -barHeight, width, 0);
        View content = getContentView();
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        // The footer is placed just below the bottom edge and shows only when scrollY is positive.
        footerView.layout(0, height, width, height + barHeight);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /** false 时不能上拉加载 */
    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    /** 显示头部并触发 onRefresh（投递到主线程，监听器可在之后设置） */
    public void setAutoRefresh(boolean autoRefresh) {
        if (!autoRefresh) {
            return;
        }
        // The state check sits inside the Runnable, so if a drag or refresh has started by then,
        // the request is dropped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_NONE) {
                    startRefresh();
                }
            }
        });
    }

    public void stopRefresh(boolean success) {
        // Also resets PULL_DOWN, so a drag still in progress is cancelled and snapped back.
        if (state == STATE_REFRESHING || state == STATE_PULL_DOWN) {
            reset();
        }
    }

    public void stopLoadMore(boolean success) {
        // Also resets PULL_UP, so an unfinished upward drag is snapped back.
        if (state == STATE_LOADING || state == STATE_PULL_UP) {
            reset();
        }
    }

    private void reset() {
        state = STATE_NONE;
        headerView.setText("下拉刷新");
        footerView.setText("上拉加载更多");
        // scrollY 0 hides both bars again.
        scrollTo(0, 0);
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        headerView.setText("正在刷新...");
        // scrollY -barHeight keeps the whole header in view while refreshing.
        scrollTo(0, -barHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        footerView.setText("正在加载...");
        // scrollY +barHeight keeps the whole footer in view while loading.
        scrollTo(0, barHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onLoadMore();
        }
    }

    private boolean canPullDown() {
        View content = getContentView();
        // canScrollVertically(-1) is true while the content can still scroll up, so a pull-down
        // starts only at its top.
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContentView();
        // Pull-up needs setCanLoad not set to false and the content already at its bottom.
        return canLoad && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While busy nothing is intercepted, so the content keeps receiving its own touches.
        if (state == STATE_REFRESHING || state == STATE_LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down; e.g. with touchSlop 8 px, 12 px down at the
                // top of the list starts a pull-down.
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    state = STATE_PULL_DOWN;
                    return true;
                }
                if (dy < -touchSlop && canPullUp()) {
                    state = STATE_PULL_UP;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While busy every touch reaching this view is swallowed.
        if (state == STATE_REFRESHING || state == STATE_LOADING) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claims the gesture when no child took ACTION_DOWN, so later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                // Reached without interception when no child took the touch, so the drag direction
                // is decided here.
                if (state == STATE_NONE) {
                    if (dy > touchSlop && canPullDown()) {
                        state = STATE_PULL_DOWN;
                    } else if (dy < -touchSlop && canPullUp()) {
                        state = STATE_PULL_UP;
                    }
                }
                // 阻尼：拖动距离的一半，最多两倍头部高度
                int offset = (int) Math.min(Math.abs(dy) / 2, barHeight * 2);
                // The direction check stops the header from moving once the finger goes back above
                // the starting point.
                if (state == STATE_PULL_DOWN && dy > 0) {
                    headerView.setText(offset >= barHeight ? "松开刷新" : "下拉刷新");
                    scrollTo(0, -offset);
                } else if (state == STATE_PULL_UP && dy < 0) {
                    footerView.setText(offset >= barHeight ? "松开加载" : "上拉加载更多");
                    scrollTo(0, offset);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Uses the real scroll offset, so the decision matches what is on screen: 120
                // against barHeight 100 triggers, 75 snaps back.
                int offset = Math.abs(getScrollY());
                if (state == STATE_PULL_DOWN && offset >= barHeight) {
                    startRefresh();
                } else if (state == STATE_PULL_UP && offset >= barHeight) {
                    startLoadMore();
                } else {
                    // Also covers drags that never left STATE_NONE and releases short of
                    // barHeight.
                    reset();
                }
                return true;
            }
        }
        // Other actions, such as extra pointers, fall through to the default ViewGroup handling.
        return super.onTouchEvent(ev);
    }
}
