/*
 * Single-button hint dialog whose message, button label and click listener come through the
 * constructor and are applied in onCreate. A message or label that is null, empty or the literal
 * string "null" leaves the layout's own text in place. The two constructors differ only in whether
 * a button label is given.
 */
package com.sysano.cn.welfareplus.egeo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class CustomHintDialog extends Dialog {

    Context context;
    int layoutRes;
    private CustomFontButton confirmBtn;
    private CustomFontTextView dialogHintText;
    private String HintMessage = null;
    private String SetingHint = null;

    private View.OnClickListener OnClick;

    public CustomHintDialog(Context context, int theme, int resLayout, String HintManage, View.OnClickListener OnClick) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.HintMessage = HintManage;
        this.OnClick = OnClick;
    }

    public CustomHintDialog(Context context, int theme, int resLayout, String HintManage, String SetingHint, View.OnClickListener OnClick) {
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
        // Outside touches do not close it, so closing depends on the button's listener or the back
        // key.
        setCanceledOnTouchOutside(false);
        confirmBtn = (CustomFontButton) findViewById(R.id.confirm_btn);
        dialogHintText = (CustomFontTextView) findViewById(R.id.dialogHintText);

        // The literal "null" is rejected along with null and "", so HintManage "null" keeps the
        // layout's default message.
        if (HintMessage != null && !HintMessage.equals("") && !HintMessage.equals("null")) {
            dialogHintText.setText(HintMessage);
        }

        if (SetingHint != null && !SetingHint.equals("") && !SetingHint.equals("null")) {
            confirmBtn.setText(SetingHint);
        }

        // The button text color is set to fixed ARGB 0xFFFF8546 after any label change, overriding
        // the layout's color.
        confirmBtn.setTextColor(0xFFFF8546);

        // With no listener, nothing is attached, so clicking the button neither runs code nor
        // dismisses the dialog.
        if (OnClick != null) {
            confirmBtn.setOnClickListener(OnClick);
        }
    }
}
