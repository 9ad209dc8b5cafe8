/*
 * Colors the first occurrence of a substring inside a TextView's text. The constructor stores the
 * view, full text, target substring and color, then renders at once. Creating the object is
 * therefore enough to update the view. showTheText rebuilds the span from those same stored
 * values.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ColorTextUtil {

    private TextView theText;
    private int theColor;
    private String allString;//文字部分全部
    private String showStriing;//显示为彩色的字符串

    public ColorTextUtil(TextView theText, String allString, String showStriing, int theColor) {
        this.theText = theText;
        this.allString = allString;
        this.showStriing = showStriing;
        this.theColor = theColor;

        showTheText();
    }

    public void showTheText() {

        // Only the first match is colored: for allString "abcabc" and showStriing "bc", theStart
        // is 1 and theEnd is 3, and the second "bc" stays plain.
        int theStart = allString.indexOf(showStriing);
        int theEnd = theStart + showStriing.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allString);
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the colored range take the
        // color, while text inserted just before it does not.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(theColor), theStart, theEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        theText.setText(spannableStringBuilder);
    }
}
