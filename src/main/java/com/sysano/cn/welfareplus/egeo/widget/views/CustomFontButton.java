/*
 * Applies the typeface from MyApplication.getFontTypeface() in every constructor, so buttons
 * inflated from XML and buttons built in code look alike.
 */
package com.sysano.cn.welfareplus.egeo.widget.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;

/**
 * 使用应用字体（MyApplication 加载的 PingFangMedium）的 Button
 */
public class CustomFontButton extends Button {

    public CustomFontButton(Context context) {
        super(context);
        init();
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Read only at construction, so a button built while this returns null keeps its inherited
        // typeface even if a value is available later.
        Typeface typeface = MyApplication.getFontTypeface();
        // 字体未加载时保留系统字体
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
