// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): the network
// debug switches of TTnetDebugActivity, kept in SharedPreferences.
package com.bytedance.ttnet.debug;

import android.content.Context;
import android.content.SharedPreferences;

public final class DebugSetting {
    private static final String PREFS = "ttnet_debug_setting";
    private static final String KEY_LOG = "log_switcher";
    private static final String KEY_X86 = "x86_support";

    private DebugSetting() {
    }

    public static void logSwitcher(Context context, boolean open) {
        prefs(context).edit().putBoolean(KEY_LOG, open).apply();
    }

    public static boolean isLogOpen(Context context) {
        return prefs(context).getBoolean(KEY_LOG, false);
    }

    public static void x86Support(Context context, boolean support) {
        prefs(context).edit().putBoolean(KEY_X86, support).apply();
    }

    public static boolean isX86Support(Context context) {
        return prefs(context).getBoolean(KEY_X86, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
