/*
 * Shows one short toast at a time on the main thread. Each request clears pending work on the
 * shared main-looper handler, then queues a message that cancels the current toast and shows a new
 * one built from the application context. A delayed task releases the toast reference once
 * requests stop.
 */
package com.bytedance.auto.lite.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import me.jessyan.autosize.AutoSizeCompat;

public final class ToastUtils {

    private static Toast mToast = null;
    private static final long RECYCLE_DELAY = 10000L;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void show(int id, Context c) {
        showInternal(c.getString(id), c);
    }

    public static void show(final String string, Context c) {
        showInternal(string, c);
    }

    private static void showInternal(final String string, final Context context) {
        // Null or empty text does nothing and leaves any pending toast queued.
        if (TextUtils.isEmpty(string)) return;

        final Handler handler = mHandler;
        // Removes both a toast not yet shown and the pending reset from earlier calls, so a burst
        // of calls shows only the last text.
        handler.removeCallbacksAndMessages(null);
        final var message = Message.obtain(handler, () -> {
            if (mToast != null) {
                mToast.cancel();
            }

            // The application context is used so the toast does not hold the caller's context.
            final Context srContext = context.getApplicationContext();

            // Undoes the AutoSize density adaptation on the application resources, so the toast is
            // laid out with the system density.
            AutoSizeCompat.cancelAdapt(srContext.getResources());

            mToast = Toast.makeText(srContext, string, Toast.LENGTH_SHORT);
            mToast.show();
        });
        message.sendToTarget();
        // Drops the toast reference 10 s after the latest request. Any newer call removes this
        // reset through removeCallbacksAndMessages.
        handler.postDelayed(() -> mToast = null, RECYCLE_DELAY);
    }
}
