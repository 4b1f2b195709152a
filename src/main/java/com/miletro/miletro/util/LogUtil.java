/*
 * Thin wrappers over android.util.Log that pass every message through String.valueOf, so a null
 * message is logged as the text null; error tags its entry with the class's simple name and keeps
 * the stack trace.
 */
package com.miletro.miletro.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static final String TAG = "MileTro";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(Class<?> clazz, Throwable e) {
        Log.e(clazz.getSimpleName(), String.valueOf(e.getMessage()), e);
    }
}
