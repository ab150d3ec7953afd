/*
 * Turns server time text in the fixed pattern into a Date and back into shorter display text;
 * unparseable text becomes null in parse, and the display methods then return the raw text.
 */
package com.zalnemex.stu.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间：服务器时间为 "yyyy-MM-dd HH:mm:ss" 格式的文字
 */
public class DateTimeUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 解析服务器时间，为空或格式不符时返回 null
     */
    public static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // A new SimpleDateFormat per call means no formatter instance is shared between
            // threads.
            return new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * 按 pattern 格式化，date 为 null 时返回空串
     */
    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 服务器时间显示为 "MM-dd HH:mm"，无法解析时原样返回
     */
    public static String formatTime(String time) {
        Date date = parse(time);
        // Unparseable text such as "yesterday" is returned unchanged, and null becomes the empty
        // string.
        return date == null ? (time == null ? "" : time) : format(date, "MM-dd HH:mm");
    }

    /**
     * 服务器时间显示为 "yyyy-MM-dd HH:mm"，无法解析时原样返回
     */
    public static String formatDateTime(String time) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : format(date, "yyyy-MM-dd HH:mm");
    }
}
