/*
 * Holds one Context set by init and shows short Toasts with it; show before init does nothing.
 */
package com.telnovo.openparktob.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：init 时保存应用的 Context，之后在任意处显示短提示。
 */
public class ToastUtil {
    private static Context context;

    private ToastUtil() {
    }

    public static void init(Context ctx) {
        // The application context is kept so the static field holds no Activity; ctx itself is the
        // fallback when it is null.
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static void show(CharSequence text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
