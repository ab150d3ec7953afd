/*
 * Thin wrappers over android.util.Log that print only when BuildConfig.DEBUG is true, so release
 * builds log nothing. Most write under one fixed tag, with -HTTP and -JSON suffixed tags for
 * network and JSON output and logWithTag for a tag the caller picks.
 */
package com.zalnemex.stu.utils;

import android.util.Log;

import com.zalnemex.stu.BuildConfig;

/**
 * 日志工具类，只在 DEBUG 版本输出
 */
public class LogUtils {

    private static final String TAG = "zalnemex";

    public static void logDebug(Object msg) {
        // String.valueOf makes a null message print as the word null.
        if (BuildConfig.DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void verbose(Object msg) {
        if (BuildConfig.DEBUG) Log.v(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        if (BuildConfig.DEBUG) Log.i(TAG, String.valueOf(msg));
    }

    public static void logWarn(String msg) {
        if (BuildConfig.DEBUG) Log.w(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        if (BuildConfig.DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void logHttp(String msg) {
        if (BuildConfig.DEBUG) Log.d(TAG + "-HTTP", String.valueOf(msg));
    }

    public static void logJson(String json) {
        if (BuildConfig.DEBUG) Log.d(TAG + "-JSON", String.valueOf(json));
    }

    public static void logException(Throwable e) {
        // The message is empty so the stack trace carries all the detail.
        if (BuildConfig.DEBUG) Log.e(TAG, "", e);
    }

    public static void logExceptionWithMessage(Throwable e, String msg) {
        if (BuildConfig.DEBUG) Log.e(TAG, String.valueOf(msg), e);
    }
}
