/*
 * Shows Android toasts from a string resource or from literal text; the two-argument overloads
 * pass duration 0, and every path quietly returns on a null context.
 */
package com.bytedance.sdk.account.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static final int LENGTH_WITH_ICON = 1500;

    private ToastUtils() {
    }

    public static void showToast(Context context, int resId) {
        // Duration 0 equals Toast.LENGTH_SHORT, the shorter standard display time.
        showToast(context, resId, 0);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, 0);
    }

    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        // The toast is built on the application context rather than on the context the caller
        // passed.
        Toast.makeText(context.getApplicationContext(), resId, duration).show();
    }

    public static void showToast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
