/*
 * Receives the item indexes from before and after a drag that moved a WheelView's selection.
 */
package com.sysano.cn.welfareplus.egeo.widget.views.wheelview;

/**
 * 滚轮选中项改变的回调（松手停在新的一项时调用）
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
