/*
 * Builds the timeline by hand rather than through an adapter: every change of data or listener
 * discards all children and makes one row per item again. The listener fills the two texts of each
 * row while that row is being made, so texts never change after a rebuild.
 */
package com.sysano.cn.welfareplus.egeo.widget.views.step;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向步骤（物流节点）列表：每个节点左侧一个圆点和竖线，右侧两行文字（信息、时间），
 * 文字内容由 BindViewListener 填写。第一个节点高亮。
 */
public class StepView extends LinearLayout {

    public interface BindViewListener {
        void onBindView(TextView itemMsg, TextView itemDate, Object data);
    }

    /**
     * Own copy of the items; rebuild reads only this list.
     */
    private final List<Object> datas = new ArrayList<>();
    private BindViewListener bindViewListener;

    public StepView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Copies the caller's list, so later changes to that list show only after another setDatas;
     * null acts like an empty list and leaves no rows.
     */
    public void setDatas(List<?> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        rebuild();
    }

    public void clearData() {
        datas.clear();
        rebuild();
    }

    /**
     * Rebuilds because texts are filled only while rows are made; without it, setting the listener
     * after the data would leave the existing rows empty.
     */
    public void setBindViewListener(BindViewListener listener) {
        this.bindViewListener = listener;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        // Sizes below are in dp and multiplied by this factor: at density 2, the 8 dp dot is 16
        // px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < datas.size(); i++) {
            boolean first = i == 0;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);

            LinearLayout axis = new LinearLayout(getContext());
            axis.setOrientation(VERTICAL);
            View dot = new View(getContext());
            dot.setBackgroundColor(first ? 0xFFE8453C : 0xFFCCCCCC);
            LayoutParams dotLp = new LayoutParams((int) (8 * density), (int) (8 * density));
            dotLp.topMargin = (int) (6 * density);
            axis.addView(dot, dotLp);
            // The last row gets no connector, so the line ends at the final dot.
            if (i < datas.size() - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(0xFFE5E5E5);
                LayoutParams lineLp = new LayoutParams((int) density, LayoutParams.MATCH_PARENT);
                // Centres the 1 dp line under the 8 dp dot: (8 − 1) / 2 = 3.5.
                lineLp.leftMargin = (int) (3.5f * density);
                axis.addView(line, lineLp);
            }
            LayoutParams axisLp = new LayoutParams((int) (8 * density), LayoutParams.MATCH_PARENT);
            axisLp.rightMargin = (int) (12 * density);
            row.addView(axis, axisLp);

            LinearLayout texts = new LinearLayout(getContext());
            texts.setOrientation(VERTICAL);
            TextView itemMsg = new TextView(getContext());
            itemMsg.setTextSize(14);
            itemMsg.setTextColor(first ? 0xFFE8453C : 0xFF333333);
            TextView itemDate = new TextView(getContext());
            itemDate.setTextSize(12);
            itemDate.setTextColor(first ? 0xFFE8453C : Color.GRAY);
            texts.addView(itemMsg);
            texts.addView(itemDate);
            // Zero width with weight 1 gives the texts all the width left after the axis.
            LayoutParams textsLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            textsLp.bottomMargin = (int) (12 * density);
            row.addView(texts, textsLp);

            // With no listener both texts stay empty, but the rows are still added.
            if (bindViewListener != null) {
                bindViewListener.onBindView(itemMsg, itemDate, datas.get(i));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
