// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): context checks.
package com.bytedance.nita.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class NitaUtils {

    private NitaUtils() {
    }

    /** False for a null context or one belonging to a finishing or destroyed activity. */
    public static boolean checkContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    /** The activity a context wraps, or null. */
    public static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return null;
    }
}
