/*
 * Two-button dialog built from custom-font views, with optional labels for both buttons and one
 * shared click listener. The three constructors add, in turn, the message, the confirm label and
 * the cancel label. onCreate applies each non-blank value over the layout's defaults. It then
 * fixes both text colors.
 */
package com.sysano.cn.welfareplus.egeo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class CustomImportantHintDialog extends Dialog {

    Context context;
    int layoutRes;
    private CustomFontButton confirmBtn,cancelBtn;
    private CustomFontTextView dialogHintText;
    private String HintMessage = null;
    private String SetingHint = null;
    private String SetingCancelHint = null;

    private View.OnClickListener OnClick;

    public CustomImportantHintDialog(Context context, int theme, int resLayout, String HintManage, View.OnClickListener OnClick) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.HintMessage = HintManage;
        this.OnClick = OnClick;
    }

    public CustomImportantHintDialog(Context context, int theme, int resLayout, String HintManage, String SetingHint, View.OnClickListener OnClick) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.HintMessage = HintManage;
        this.SetingHint = SetingHint;
        this.OnClick = OnClick;
    }

    /**
     * The cancel label comes before the confirm label in this signature, so swapping the two
     * arguments swaps the button texts.
     */
    public CustomImportantHintDialog(Context context, int theme, int resLayout, String HintManage, String SetingCancelHint, String SetingHint, View.OnClickListener OnClick) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.HintMessage = HintManage;
        this.SetingCancelHint = SetingCancelHint;
        this.SetingHint = SetingHint;
        this.OnClick = OnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(false);
        confirmBtn = (CustomFontButton) findViewById(R.id.confirm_btn);
        cancelBtn = (CustomFontButton) findViewById(R.id.cancel_btn);
        dialogHintText = (CustomFontTextView) findViewById(R.id.dialogHintText);

        // Each of the three strings is checked on its own, so passing "" for one label keeps the
        // layout text for just that button.
        if (HintMessage != null && !HintMessage.equals("") && !HintMessage.equals("null")) {
            dialogHintText.setText(HintMessage);
        }

        if (SetingHint != null && !SetingHint.equals("") && !SetingHint.equals("null")) {
            confirmBtn.setText(SetingHint);
        }

        if (SetingCancelHint != null && !SetingCancelHint.equals("") && !SetingCancelHint.equals("null")) {
            cancelBtn.setText(SetingCancelHint);
        }

        // Colors are set after the labels: confirm 0xFFFF8546 and cancel 0xFF323232, overriding
        // any color in the layout.
        confirmBtn.setTextColor(0xFFFF8546);
        cancelBtn.setTextColor(0xFF323232);

        // Both buttons share one listener, which must check the clicked view's id to tell confirm
        // from cancel. With a null listener, neither button reacts.
        if(OnClick != null) {
            confirmBtn.setOnClickListener(OnClick);
            cancelBtn.setOnClickListener(OnClick);
        }
    }
}
