/*
 * Switches a text view between one ellipsized line and its full height on each click, starting
 * folded. The folded flag is the only state, and applyFold turns it into the maxLines and
 * ellipsize settings.
 */
package com.sysano.cn.welfareplus.egeo.widget.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠的 TextView：默认只显示一行（末尾省略），点击展开全部，再点击收起
 */
public class FoldTextView extends TextView implements View.OnClickListener {

    private static final int FOLD_LINES = 1;
    private boolean folded = true;

    public FoldTextView(Context context) {
        super(context);
        init();
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        applyFold();
        // The view is its own click listener, so any later setOnClickListener call on it replaces
        // the fold toggle.
        setOnClickListener(this);
    }

    private void applyFold() {
        if (folded) {
            setMaxLines(FOLD_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }

    @Override
    public void onClick(View v) {
        folded = !folded;
        applyFold();
    }
}
