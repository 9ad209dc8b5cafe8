/*
 * Two-button confirm dialog with a configurable layout, message, confirm label and click listener.
 * Each constructor fills only some fields. onCreate applies whichever are set and keeps the
 * layout's text where a value is null, empty or "null". One listener serves both buttons, so it
 * has to tell them apart by the clicked view.
 */
package com.sysano.cn.welfareplus.egeo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;

public class CustomImportantDialog extends Dialog {

    Context context;
    int layoutRes;
    private Button confirmBtn,cancelBtn;
    private TextView dialogHintText;
    private String HintMessage = null;
    private String SetingHint = null;

    private View.OnClickListener OnClick;

    /**
     * These shorter constructors leave the message, label and listener null, so the layout
     * defaults are shown; without a layout it is R.layout.customdialog.
     */
    public CustomImportantDialog(Context context) {
        // Without a theme argument, Dialog's default theme is used.
        super(context);
        this.context = context;
        this.layoutRes = R.layout.customdialog;
    }

    public CustomImportantDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
        this.layoutRes = resLayout;
    }

    public CustomImportantDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
    }

    public CustomImportantDialog(Context context, int theme, int resLayout, String HintManage, View.OnClickListener OnClick) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.HintMessage = HintManage;
        this.OnClick = OnClick;
    }

    public CustomImportantDialog(Context context, int theme, int resLayout, String HintManage, String SetingHint, View.OnClickListener OnClick) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.HintMessage = HintManage;
        this.SetingHint = SetingHint;
        this.OnClick = OnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(false);
        // The layout must provide confirm_btn, cancel_btn and dialogHintText, and the first two
        // must be Button views for these casts to succeed.
        confirmBtn = (Button)findViewById(R.id.confirm_btn);
        cancelBtn = (Button)findViewById(R.id.cancel_btn);
        dialogHintText = (TextView)findViewById(R.id.dialogHintText);

        if (HintMessage != null && !HintMessage.equals("") && !HintMessage.equals("null")) {
            dialogHintText.setText(HintMessage);
        }

        if (SetingHint != null && !SetingHint.equals("") && !SetingHint.equals("null")) {
            confirmBtn.setText(SetingHint);
        }

        // Colors are fixed after labels are applied: confirm 0xFFFF5400 and cancel 0xFF323232,
        // whatever the layout sets; the cancel label itself is never changed here.
        confirmBtn.setTextColor(0xFFFF5400);
        cancelBtn.setTextColor(0xFF323232);

        // Neither button dismisses the dialog on its own, so the shared listener must call dismiss
        // when needed; with a null listener, clicks do nothing.
        if(OnClick != null) {
            confirmBtn.setOnClickListener(OnClick);
            cancelBtn.setOnClickListener(OnClick);
        }
    }
}
