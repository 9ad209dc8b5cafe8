/*
 * Draws its items straight onto the canvas. currentItem picks the centre row, and offset shifts
 * every row by pixels while a finger drags. Touch moves update both, stepping currentItem each
 * time the shift passes half a row. Release resets offset and reports a single change measured
 * from the item held at touch-down. setItems and setCurrentItem change this state without telling
 * listeners.
 */
package com.sysano.cn.welfareplus.egeo.widget.views.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示 5 行文字，中间一行为当前项。上下拖动切换，松手时对齐到最近一项，
 * 当前项变化时通知 OnWheelChangedListener。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height in pixels, 40 dp; measuring, drawing and dragging all use it.
     */
    private final int itemHeight;

    private int currentItem;
    /**
     * Drag shift of the rows in pixels; it stays within plus or minus half a row and is zero at
     * rest.
     */
    private float offset;
    private float lastY;
    /**
     * Item at touch-down, so one notification covers the whole drag however many rows it passed.
     */
    private int itemAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(density);
    }

    /** 设置显示的文字，当前项回到第一项（不通知监听器） */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    /** 设置当前项（不通知监听器） */
    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            currentItem = 0;
        } else {
            // Clamps into range: with 5 items, 9 gives 4 and −2 gives 0.
            currentItem = Math.max(0, Math.min(index, items.size() - 1));
        }
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows high and two rows wide, unless the parent's spec forces a size; at
        // density 2 that is 400 by 160 px.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        int width = resolveSize(itemHeight * 2, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // Three rows on each side, one more than fit, so a row sliding in during a drag is already
        // drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the middle of the glyphs sits on y: ascent −15 and descent 4 give
        // 5.5 px downward.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centerY + (i - currentItem) * itemHeight + offset;
            // Only the row whose centre lies within half a row of the middle line gets the dark
            // colour.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            textPaint.setColor(center ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(items.get(i), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                itemAtDown = currentItem;
                // Stops a scrolling parent from taking over the vertical drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 向下拖动显示上面的项，向上拖动显示下面的项
                while (offset > itemHeight / 2f && currentItem > 0) {
                    // Each step trades one row of offset for one item: with itemHeight 80, an
                    // offset of 100 becomes the previous item with offset 20.
                    currentItem--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && currentItem < items.size() - 1) {
                    currentItem++;
                    offset += itemHeight;
                }
                // At the first or last item the loops stop, so this caps overscroll at half a row.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to currentItem, which is the nearest row because offset never exceeds half
                // a row.
                offset = 0;
                invalidate();
                // Reports only the net change, so dragging away and back reports nothing; a
                // cancelled gesture reports just like a release.
                if (currentItem != itemAtDown) {
                    notifyChanged(itemAtDown, currentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
