/*
 * Small view helpers: a visibility setter that skips repeated values, and a walk from any context
 * to the Activity that hosts it.
 */
package com.ss.android.ugc.aweme.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.bytedance.common.utility.Logger;

public final class ViewUtils {
    /**
     * Compares first, so setting a value the view already has makes no setVisibility call. The
     * view must not be null.
     */
    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. A null context, or a base that
        // is not a wrapper, yields null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                // The warning includes the context's string form, so a null result can be traced
                // to the context that caused it.
                StringBuilder sb = new StringBuilder("find non-ContextWrapper in view: ");
                sb.append(String.valueOf(context));
                Logger.w("ViewUtils", sb.toString());
                return null;
            }
        }
        return null;
    }
}
