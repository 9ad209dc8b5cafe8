/*
 * Lays out tag views supplied by an adapter left to right, wrapping to a new row when the next tag
 * would pass the right padding, and tracks which positions are selected. An adapter change
 * rebuilds every child and reapplies the saved selection. A click goes through onTagClick, which
 * updates the selection by mode, syncs each child's selected state and passes the selected items
 * and 1-based codes to dispatchSelect, which subclasses may extend. onMeasure and onLayout use the
 * same wrapping rule, so the measured height matches the rows that are placed.
 */
package com.sysano.cn.welfareplus.egeo.widget.views.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 流式标签布局：标签 View 由适配器提供，一行放不下时换行。
 * 选择模式 1 = 单选（再点已选标签取消选中），2 = 多选，其它 = 不选。
 * 选中的标签 View 处于 selected 状态。选中编号为位置 + 1，0 表示不选。
 */
public class FlowTagLayout<T> extends ViewGroup {

    private int mTagCheckMode;
    private ListAdapter mAdapter;
    /**
     * A TreeSet keeps positions unique and sorted, so callbacks list selections in ascending
     * position order.
     */
    private final TreeSet<Integer> selectedPositions = new TreeSet<>();
    private OnTagSelectListener<T> onTagSelectListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }

        @Override
        public void onInvalidated() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagCheckMode) {
        this.mTagCheckMode = tagCheckMode;
    }

    public int getmTagCheckMode() {
        return mTagCheckMode;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its changes stop reloading this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(observer);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(observer);
        }
        reloadTags();
    }

    /** 预选：位置 + 1，0 表示不选 */
    public void setSelectCode(int code) {
        // Replaces the whole selection: code 3 selects position 2, and 0 or a negative code clears
        // it. Only child selected states change; no listener is called.
        selectedPositions.clear();
        if (code > 0) {
            selectedPositions.add(code - 1);
        }
        refreshSelection();
    }

    /** 把数据交给适配器（适配器通知后重建标签） */
    public void setData(List<T> list, ArrayAdapter<T> adapter) {
        // Notifications are off during clear and addAll, so observers see one change from
        // notifyDataSetChanged; a null list leaves the adapter empty.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        if (list != null) {
            adapter.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnTagSelectListener(OnTagSelectListener<T> listener) {
        this.onTagSelectListener = listener;
    }

    private void reloadTags() {
        // Each reload discards the old views and asks the adapter for new ones with no
        // convertView. selectedPositions is not cleared, so a position selected before a data
        // change stays selected after it.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each listener captures its own position, which equals its child index because tags
            // are added in adapter order.
            final int position = i;
            View tag = mAdapter.getView(i, null, this);
            tag.setSelected(selectedPositions.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag);
        }
    }

    private void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selectedPositions.contains(i));
        }
    }

    private void onTagClick(int position) {
        if (mTagCheckMode == 1) {
            // In mode 1, tapping the selected tag empties the selection and tapping another makes
            // it the only one. In mode 2, remove returns false when the position is absent, so it
            // is added instead.
            if (selectedPositions.contains(position)) {
                selectedPositions.clear();
            } else {
                selectedPositions.clear();
                selectedPositions.add(position);
            }
        } else if (mTagCheckMode == 2) {
            if (!selectedPositions.remove(position)) {
                selectedPositions.add(position);
            }
        } else {
            return;
        }
        refreshSelection();
        List<T> selectedList = new ArrayList<>();
        List<Integer> selectTag = new ArrayList<>();
        for (int selected : selectedPositions) {
            // A saved position can exceed the item count, for example one from setSelectCode
            // beyond the data, so it is skipped here but stays in the set.
            if (selected < mAdapter.getCount()) {
                @SuppressWarnings("unchecked")
                T item = (T) mAdapter.getItem(selected);
                selectedList.add(item);
                selectTag.add(selected + 1);
            }
        }
        dispatchSelect(selectedList, selectTag);
    }

    protected void dispatchSelect(List<T> selectedList, List<Integer> selectTag) {
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, selectedList, selectTag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, totalHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 lets a tag wider than the row start a row of its own instead of
            // leaving an empty one. With a 200px limit and three 80px tags, the third would reach
            // 240, so the rows are 160 and 80 wide and the height is the two row heights added.
            if (lineWidth + w > maxWidth && lineWidth > 0) {
                totalHeight += lineHeight;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        // EXACTLY keeps the given width; otherwise the width is the widest row plus padding,
        // capped at the AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping is recomputed from the final width, and the x > padding-left check gives the
        // same lone-wide-tag rule as onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, while the advance w counts both margins.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // These overrides make every child carry MarginLayoutParams, which onMeasure and onLayout
        // cast to without checking.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
