/*
 * Adds a second selection callback type on top of FlowTagLayout. dispatchSelect runs the base
 * listener first and then OnCardTagSelectListener, passing both the same lists.
 */
package com.sysano.cn.welfareplus.egeo.widget.views.flowtag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 电子卡规格、搜索标签用的流式标签布局，回调为 OnCardTagSelectListener
 */
public class ECardFlowTagLayout<T> extends FlowTagLayout<T> {

    private OnCardTagSelectListener<T> onCardTagSelectListener;

    public ECardFlowTagLayout(Context context) {
        super(context);
    }

    public ECardFlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 搜索标签（热门 / 历史）的数据 */
    public void setSearchData(List<T> list, ArrayAdapter<T> adapter) {
        // Only forwards to setData, so the tags rebuild only when adapter is the one given to
        // setAdapter.
        setData(list, adapter);
    }

    /**
     * Overloads, rather than replaces, the base setOnTagSelectListener because the parameter type
     * differs, so both listeners can be set at once.
     */
    public void setOnTagSelectListener(OnCardTagSelectListener<T> listener) {
        this.onCardTagSelectListener = listener;
    }

    @Override
    protected void dispatchSelect(List<T> selectedList, List<Integer> selectTag) {
        super.dispatchSelect(selectedList, selectTag);
        if (onCardTagSelectListener != null) {
            onCardTagSelectListener.onItemSelect(this, selectedList, selectTag);
        }
    }
}
