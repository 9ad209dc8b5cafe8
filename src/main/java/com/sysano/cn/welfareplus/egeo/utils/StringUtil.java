/*
 * Validates input strings with regular expressions and counts display width. Each validator
 * returns false for null instead of throwing.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 * 输入校验
 */
public class StringUtil {

    public static boolean isMobileNumber(String mobile) {
        // Exactly 11 digits, starting with 1 and then a digit from 3 to 9.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean CheckEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    //6-20 位，字母和数字组合
    public static boolean CheckPassWord(String password) {
        // The two lookaheads require at least one digit and one letter, so "abc123" passes and
        // "abcdef" fails.
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    }

    //字符数，汉字等双字节字符算 2 个
    public static int getCharacterNum(String text) {
        int num = 0;
        for (char c : text.toCharArray()) {
            // For example, "ab" followed by one Chinese character gives 1 + 1 + 2 = 4.
            num += c > 0xFF ? 2 : 1;
        }
        return num;
    }

    public static void setEditTextCursorLocation(EditText editText) {
        Editable text = editText.getText();
        editText.setSelection(text == null ? 0 : text.length());
    }
}
