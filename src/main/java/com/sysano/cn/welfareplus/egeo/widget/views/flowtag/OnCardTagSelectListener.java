/*
 * Listener an ECardFlowTagLayout calls to report what is selected, as data items and as matching
 * numbers.
 */
package com.sysano.cn.welfareplus.egeo.widget.views.flowtag;

import java.util.List;

/**
 * ECardFlowTagLayout 的标签选中回调：selectedList 为选中的数据，selectTag 为选中位置 + 1
 */
public interface OnCardTagSelectListener<T> {
    void onItemSelect(ECardFlowTagLayout parent, List<T> selectedList, List<Integer> selectTag);
}
