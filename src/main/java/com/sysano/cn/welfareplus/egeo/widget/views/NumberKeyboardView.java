/*
 * Builds a fixed 4x3 keypad of Buttons in code and reports presses to one listener. The ten digit
 * buttons are kept in digitKeys in grid order, and setDigits writes labels onto them, so the
 * starting layout and shuffleKeyboard differ only in the label list. onClick works out what a
 * press means from the button's label alone, so a digit key reports whatever label it shows at
 * that moment.
 */
package com.sysano.cn.welfareplus.egeo.widget.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数字键盘：4 行 3 列，第 10 格空，第 12 格为删除键；shuffleKeyboard() 打乱 10 个数字的位置
 */
public class NumberKeyboardView extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "删除";

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }

    private final List<Button> digitKeys = new ArrayList<>();
    private IOnKeyboardListener listener;

    public NumberKeyboardView(Context context) {
        super(context);
        init();
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD2D5DB);
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        // One dp in pixels, truncated, used as the margin on every side, so neighbouring keys are
        // two of these apart with the background showing between them.
        int gap = (int) getResources().getDisplayMetrics().density;
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                // index runs 0 to 11 row by row: 9 is bottom-left and 11 is bottom-right, so
                // digitKeys collects indexes 0-8 and then 10.
                int index = row * 3 + col;
                Button key = new Button(getContext());
                key.setTextSize(20);
                key.setTextColor(Color.BLACK);
                key.setBackgroundColor(Color.WHITE);
                if (index == 9) {
                    key.setEnabled(false);
                    key.setBackgroundColor(0xFFD2D5DB);
                } else if (index == 11) {
                    key.setText(DELETE);
                    key.setTextSize(16);
                    key.setBackgroundColor(0xFFD2D5DB);
                    key.setOnClickListener(this);
                } else {
                    digitKeys.add(key);
                    key.setOnClickListener(this);
                }
                // Zero width with weight 1 gives each of the three keys an equal third of the row.
                LayoutParams lp = new LayoutParams(0, height, 1);
                lp.setMargins(gap, gap, gap, gap);
                line.addView(key, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        List<String> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        // Labels follow digitKeys order, so 1 to 9 fill the first three rows and 0 lands
        // bottom-centre.
        digits.add("0");
        setDigits(digits);
    }

    private void setDigits(List<String> digits) {
        for (int i = 0; i < digitKeys.size(); i++) {
            digitKeys.get(i).setText(digits.get(i));
        }
    }

    /** 打乱数字键 */
    public void shuffleKeyboard() {
        List<String> digits = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        // Any of the ten digits can land on any digit key; the delete key and the blank cell never
        // move.
        Collections.shuffle(digits);
        setDigits(digits);
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Presses are dropped while no listener is set; otherwise the delete key is recognised by
        // its label and every other key sends its label text.
        if (listener == null) {
            return;
        }
        String text = ((Button) v).getText().toString();
        if (DELETE.equals(text)) {
            listener.onDeleteKeyEvent();
        } else {
            listener.onInsertKeyEvent(text);
        }
    }
}
