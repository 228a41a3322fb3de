/*
 * Shows a long toast with the SDK name, action id and message for each action whose result is
 * nonzero, when a context was given.
 */
package com.bytedance.ug.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Debug builds: shows a failed check of the SDK as a toast.
 */
class DebugToastInterceptor implements Interceptor {
    private final Context context;
    private final String sdkName;
    private final Handler main = new Handler(Looper.getMainLooper());

    DebugToastInterceptor(Context context, String sdkName) {
        this.context = context;
        this.sdkName = sdkName;
    }

    @Override
    public void afterEvent(final Action action) {
        if (action.result == 0 || context == null) {
            return;
        }
        // Toasts must be shown on the main thread, so the toast is posted to a main-looper handler
        // and afterEvent can be called from any thread.
        main.post(() -> Toast.makeText(context, sdkName + ": " + action.actionId + " " + action.message, Toast.LENGTH_LONG).show());
    }
}
