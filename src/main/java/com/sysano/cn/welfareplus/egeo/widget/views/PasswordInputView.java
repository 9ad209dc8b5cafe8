/*
 * Draws its own six-cell box with one filled dot per entered character in place of the text.
 * onDraw never calls super, so neither the characters nor the cursor are drawn. The length filter
 * caps input at PASSWORD_LENGTH, so the dots always fit the cells.
 */
package com.sysano.cn.welfareplus.egeo.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位密码输入框：画 6 个格子，每输入一位在格子中画一个黑点
 */
public class PasswordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        super(context);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Insetting by 1px keeps the 2px stroke, centred on the rectangle edge, inside the view.
        rect.set(1, 1, width - 1, height - 1);
        canvas.drawRect(rect, borderPaint);
        // For example, a 300px-wide, 40px-tall view gives 50px cells, separators at x = 50 through
        // 250, a dot radius of min(50, 40) / 8 = 5, and the third dot centred at (125, 20).
        float cell = width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
        }
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2, radius, dotPaint);
        }
    }
}
