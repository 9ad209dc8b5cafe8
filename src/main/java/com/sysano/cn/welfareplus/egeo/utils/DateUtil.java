/*
 * Formats epoch milliseconds as date strings in the device's default time zone, and parses
 * year-month-day text back to milliseconds. A new SimpleDateFormat is built on each call because
 * one instance is not safe to share across threads.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的显示与解析
 */
public class DateUtil {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getTodayDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    public static String getDateTimeFromMillis(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String getDateFromMillis(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String getDateFromPointMillis(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    //"年-月-日" 转毫秒，解析失败为 0
    public static long StringFrom(String date) {
        try {
            // The single-letter month and day fields accept both one- and two-digit values, so
            // padded and unpadded text parse to the same value.
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
