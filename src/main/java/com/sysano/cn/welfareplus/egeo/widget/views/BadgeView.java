/*
 * Shows a small text badge over another view and keeps it hidden until toggle() is called. The
 * first toggle() that shows it calls attachToTarget, which swaps the target out of its parent for
 * a new FrameLayout holding the target and then the badge; later toggles only flip visibility.
 * Every show re-runs applyStyle, so position, margins and color set through the setters apply on
 * the next show, not while the badge is already visible.
 */
package com.sysano.cn.welfareplus.egeo.widget.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 角标：附着在目标 View 上的小 TextView。
 * 第一次 toggle() 时把目标放进一个 FrameLayout（占用目标原来的位置和布局参数，兄弟 View 的相对规则改指向它），角标叠在其上。
 */
public class BadgeView extends TextView {

    /** 位置：1 左上，2 右上，3 左下，4 右下，5 居中 */
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    private final View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    private int badgeColor = Color.RED;
    private boolean shown;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // Converts 5dp to pixels for the side padding and both default margins; on a density-2
        // screen that is 10px.
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        badgeMarginH = padding;
        badgeMarginV = padding;
        setTextColor(Color.WHITE);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
    }

    /** 横向、纵向间距（像素） */
    public void setBadgeMargin(int horizontal, int vertical) {
        this.badgeMarginH = horizontal;
        this.badgeMarginV = vertical;
    }

    public void setBadgeBackgroundColor(int color) {
        this.badgeColor = color;
    }

    /** 显示 / 隐藏切换；第一次调用时把角标挂到目标上 */
    public void toggle() {
        if (shown) {
            setVisibility(View.GONE);
            shown = false;
        } else {
            // getParent() is null only until an attach succeeds, so the target's hierarchy is
            // rebuilt once; if the target itself has no parent, attach does nothing and this check
            // repeats on the next show.
            if (getParent() == null) {
                attachToTarget();
            }
            applyStyle();
            setVisibility(View.VISIBLE);
            shown = true;
        }
    }

    private void attachToTarget() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        // The params and child index are read before removal so the container can take exactly the
        // target's slot and rules; the target must leave its parent before it can be added to the
        // container.
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // 容器顶替目标：带上目标的布局规则，兄弟 View 的 layout_toLeftOf 等改为指向容器；目标自身保留 id
        int targetId = target.getId();
        // Boolean RelativeLayout rules store -1, the same value as NO_ID, so skipping targets
        // without an id also keeps those rules from being rewritten.
        if (targetId != View.NO_ID) {
            int containerId = View.generateViewId();
            container.setId(containerId);
            retargetRules(parent, targetId, containerId);
        }
        // The container reuses the target's params object, so margins and weights carry over,
        // while the target gets fresh MATCH_PARENT params and fills the container.
        parent.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added last, so the badge is drawn above the target.
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Points every RelativeLayout rule anchored on oldId at newId, across the parent's direct
     * children; it runs while the target is out and before the container is in, so only siblings
     * are touched.
     */
    private static void retargetRules(ViewGroup parent, int oldId, int newId) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup.LayoutParams p = parent.getChildAt(i).getLayoutParams();
            if (p instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) p;
                int[] rules = rp.getRules();
                for (int verb = 0; verb < rules.length; verb++) {
                    if (rules[verb] == oldId) {
                        rp.addRule(verb, newId);
                    }
                }
            }
        }
    }

    private void applyStyle() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(badgeColor);
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);

        // Only a badge sitting in the container has FrameLayout params; a badge that was never
        // attached gets the background but no placement.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
            // Any value outside 1 to 5 falls back to top-right; with the defaults this puts the
            // badge 5dp below the top and 5dp in from the right edge.
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
        }
        setLayoutParams(lp);
    }
}
