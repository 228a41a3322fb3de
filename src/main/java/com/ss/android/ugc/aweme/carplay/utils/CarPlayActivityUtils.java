package com.ss.android.ugc.aweme.carplay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Activity look-ups for views and holders that only have a context.
 */
public final class CarPlayActivityUtils {

    private CarPlayActivityUtils() {
    }

    /** The activity behind context (unwrapping ContextWrappers), or null when there is none. */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
