// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// SDK's store (SharedPreferences "bdlocation_cache"): the location permission and mode last seen,
// and timestamps. clearLocalLocationCache drops every stored value but the permission and mode.
package com.bytedance.bdlocation.store;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationCache {
    private static final String KEY_PERMISSION = "location_permission";
    private static final String KEY_MODE = "location_mode";

    private final SharedPreferences prefs;

    public LocationCache(Context context) {
        prefs = context.getSharedPreferences("bdlocation_cache", Context.MODE_PRIVATE);
    }

    /** -1 until one is stored. */
    public int getLocationPermission() {
        return prefs.getInt(KEY_PERMISSION, -1);
    }

    public void setLocationPermission(int permission) {
        prefs.edit().putInt(KEY_PERMISSION, permission).apply();
    }

    /** -1 until one is stored. */
    public int getLocationMode() {
        return prefs.getInt(KEY_MODE, -1);
    }

    public void setLocationMode(int mode) {
        prefs.edit().putInt(KEY_MODE, mode).apply();
    }

    public void setLongValue(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void clearLocalLocationCache() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (!KEY_PERMISSION.equals(key) && !KEY_MODE.equals(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
