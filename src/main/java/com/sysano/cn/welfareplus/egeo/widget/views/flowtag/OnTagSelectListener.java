/*
 * Listener a FlowTagLayout calls to report what is selected, as data items and as matching
 * numbers.
 */
package com.sysano.cn.welfareplus.egeo.widget.views.flowtag;

import java.util.List;

/**
 * 标签选中回调：selectedList 为选中的数据，selectTag 为选中位置 + 1（与 setSelectCode 相同的编号）
 */
public interface OnTagSelectListener<T> {
    void onItemSelect(FlowTagLayout parent, List<T> selectedList, List<Integer> selectTag);
}
