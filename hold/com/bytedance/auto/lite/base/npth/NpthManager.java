/*
 * Starts the Npth library with NpthCommonParams only when isDebug is false. In debug, init returns
 * at once, and nothing is set up or configured.
 */
package com.bytedance.auto.lite.base.npth;

import android.content.Context;

import com.bytedance.crash.Npth;
import com.bytedance.crash.runtime.ConfigManager;

public class NpthManager {
    private static final String TAG = "NPTH";

    public static void init(Context context, boolean isDebug) {
        if (isDebug) {
            return;
        }

        Npth.init(context, new NpthCommonParams(), true,
                true, true);

        // customConfig receives the library's ConfigManager only after Npth.init has run.
        customConfig(Npth.getConfigManager());
    }

    private static void customConfig(final ConfigManager configManager) {

    }

}
