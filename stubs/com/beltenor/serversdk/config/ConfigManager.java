// Stand-in for the car maker's head-unit server SDK (not served by any registry): the head unit's
// vehicle configuration (the unit's id, the car type, and the function bits the maker configured).
// This host is no head unit and has no vehicle configuration: no id, car type 0, and no function
// bit set.
package com.beltenor.serversdk.config;

import android.content.Context;

public final class ConfigManager {

    private static volatile ConfigManager sInstance;

    private ConfigManager() {
    }

    public static ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager();
                }
            }
        }
        return sInstance;
    }

    /** The head unit's id, or null when the unit has none. */
    public String getTuid() {
        return null;
    }

    /** The configured car type, 0 when none is configured. */
    public int getCarType() {
        return 0;
    }

    /** Whether bit y of configuration byte x is set; with no configuration, none is. */
    public boolean isFunctionConfig(int x, int y) {
        return false;
    }
}
