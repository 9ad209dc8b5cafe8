/*
 * A subclass that only passes its constructor arguments to DownLoadDialog, so its behaviour is
 * exactly the parent's.
 */
package com.sysano.cn.welfareplus.egeo.widget.dialog;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.home.entity.VersionsBean;

/**
 * CheckVersionsDialog 用的下载对话框，与 DownLoadDialog 相同
 */
public class DownLoadBaseDialog extends DownLoadDialog {

    public DownLoadBaseDialog(Context context, int theme, int resLayout, VersionsBean bean) {
        super(context, theme, resLayout, bean);
    }
}
