/*
 * Shows an app-update prompt built from a VersionsBean, with wording and button behaviour chosen
 * by whether the update is forced. For a forced update, the left button pops every activity
 * through ActivityStack. Otherwise it stores the offered vCode under "LaterVCode" in
 * MyApplication.sharedPreferences. The right button closes any download dialog held in
 * MyApplication.downLoadBaseDialog, then shows a new one for the same bean. Views are looked up in
 * onCreate, so the layout passed in must contain all four ids used there.
 */
package com.sysano.cn.welfareplus.egeo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.VersionsBean;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class CheckVersionsDialog extends Dialog {
    private Context context;
    private int layoutRes;
    private VersionsBean versionsBean;

    private CustomFontTextView checkVersionsTitleText, checkVersionsLeftText, checkVersionsRightText,updateContentText;

    public CheckVersionsDialog(Context context, int theme, int resLayout, VersionsBean bean) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.versionsBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        // Outside touches do not close the prompt; setCancelable is left unchanged, so Dialog's
        // default back-key handling still applies.
        setCanceledOnTouchOutside(false);
        checkVersionsTitleText = (CustomFontTextView) findViewById(R.id.checkVersionsTitleText);
        updateContentText = (CustomFontTextView) findViewById(R.id.updateContentText);
        checkVersionsLeftText = (CustomFontTextView) findViewById(R.id.checkVersionsLeftText);
        checkVersionsRightText = (CustomFontTextView) findViewById(R.id.checkVersionsRightText);

        // The same isNeedUpdate flag is read again when the left button is clicked, so wording and
        // behaviour stay in step.
        if (versionsBean.isNeedUpdate()) {
            checkVersionsTitleText.setText("强制更新");
            checkVersionsLeftText.setText("退出");
            checkVersionsRightText.setText("立即升级");
        } else {
            checkVersionsTitleText.setText("版本更新");
            checkVersionsLeftText.setText("以后再说");
            checkVersionsRightText.setText("现在升级");
        }

        updateContentText.setText(versionsBean.getDescription());

        checkVersionsLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionsBean.isNeedUpdate()){
                    dismiss();
                    // Declining a forced update does more than close the dialog: it also pops all
                    // activities via ActivityStack.
                    ActivityStack.popAllActivity();
                }else {
                    dismiss();
                    SharedPreferences.Editor editor = MyApplication.sharedPreferences.edit();
                    // The skipped version code is written under "LaterVCode"; commit writes
                    // synchronously before onClick returns.
                    editor.putInt("LaterVCode",versionsBean.getvCode());
                    editor.commit();
                }
            }
        });

        checkVersionsRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A download dialog that is still showing is dismissed first, so the static field
                // never points past one that is still on screen.
                if (MyApplication.downLoadBaseDialog != null && MyApplication.downLoadBaseDialog.isShowing()) {
                    MyApplication.downLoadBaseDialog.dismiss();
                }
                // The new download dialog reuses this dialog's Context and bean, with style
                // mystyle and layout dialog_download.
                MyApplication.downLoadBaseDialog = new DownLoadBaseDialog(context, R.style.mystyle, R.layout.dialog_download, versionsBean);
                MyApplication.downLoadBaseDialog.show();
            }
        });

    }
}
