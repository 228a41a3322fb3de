// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): view and screen helpers and toasts.
package com.bytedance.common.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

public final class UIUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UIUtils() {
    }

    public static float dip2Px(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics(context));
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The status bar height from the system dimension, or 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Sets the visibility only when it changes; a null view is ignored. */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void displayToast(Context context, int resId) {
        if (context != null) {
            displayToast(context, context.getString(resId));
        }
    }

    /**
     * Shows a short toast from any thread. A context that implements ICustomToast shows it its own
     * way; an empty text is not shown.
     */
    public static void displayToast(final Context context, final String text) {
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        runOnMain(() -> {
            if (context instanceof ICustomToast) {
                ((ICustomToast) context).showCustomToast(text);
            } else {
                Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                        text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** As displayToast; the icon is shown by an ICustomToast context only (as its first argument). */
    public static void displayToastWithIcon(final Context context, final int iconResId, final int textResId) {
        if (context == null) {
            return;
        }
        final String text = context.getString(textResId);
        runOnMain(() -> {
            if (context instanceof ICustomToast) {
                ((ICustomToast) context).showCustomToast(iconResId, text);
            } else {
                Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                        text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
