package com.bytedance.sdk.account.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static final int LENGTH_WITH_ICON = 1500;

    private ToastUtils() {
    }

    public static void showToast(Context context, int i) {
        // 0 equals Toast.LENGTH_SHORT.
        showToast(context, i, 0);
    }

    public static void showToast(Context context, String str) {
        showToast(context, str, 0);
    }

    public static void showToast(Context context, int i, int i2) {
        // A null context makes the call a silent no-op.
        if (context == null) {
            return;
        }
        // Application context keeps the toast from holding the caller's Activity.
        Toast.makeText(context.getApplicationContext(), i, i2).show();
    }

    public static void showToast(Context context, String str, int i) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), str, i).show();
    }
}
