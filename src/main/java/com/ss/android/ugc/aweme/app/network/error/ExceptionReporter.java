package com.ss.android.ugc.aweme.app.network.error;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiException;

/**
 * Tells the user of a failed request: the server's own message when it sent one, otherwise the
 * given text (by default "load failed"). Nothing is shown without a context.
 */
public final class ExceptionReporter {
    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    public static void report(Context context, Exception e) {
        report(context, e, R.string.load_failed);
    }

    public static void report(Context context, Exception e, int fallbackTextId) {
        Logger.w(TAG, "request failed: " + e);
        if (context == null) {
            return;
        }
        String message = null;
        if (e instanceof ApiException) {
            message = ((ApiException) e).getErrorMsg();
        }
        UIUtils.displayToast(context, TextUtils.isEmpty(message) ? context.getString(fallbackTextId) : message);
    }

    public static void reportError(Context context, Exception e, int fallbackTextId) {
        report(context, e, fallbackTextId);
    }

    public static void handleException(Context context, Exception e) {
        report(context, e, R.string.load_failed);
    }
}
