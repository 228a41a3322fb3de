// Stand-in for the maker's applog SDK (not served by any registry): the older event calls, recorded
// through AppLog.
package com.ss.android.common.lib;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

public final class MobClickCombiner {

    private static final String CATEGORY_UMENG = "umeng";

    private MobClickCombiner() {
    }

    public static void onEvent(Context context, String tag, String label) {
        AppLog.onEvent(context, CATEGORY_UMENG, tag, label, 0, 0, null);
    }

    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue) {
        AppLog.onEvent(context, category, tag, label, value, extValue, null);
    }

    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue,
                               JSONObject extJson) {
        AppLog.onEvent(context, category, tag, label, value, extValue, extJson);
    }
}
