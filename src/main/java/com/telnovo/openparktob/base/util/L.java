/*
 * Writes info and error messages to android.util.Log under one fixed tag; String.valueOf turns a
 * null message into "null" so the call still logs.
 */
package com.telnovo.openparktob.base.util;

import android.util.Log;

/**
 * 日志工具：统一的 TAG，写到 android.util.Log。
 */
public class L {
    private static final String TAG = "openparktob";

    private L() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
