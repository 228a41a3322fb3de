// Stand-in for the maker's device register SDK (not served by any registry): reads Android system
// properties through the hidden android.os.SystemProperties class, looked up by reflection.
package com.ss.android.deviceregister.utils;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertiesProxy {
    private static final String TAG = "SystemPropertiesProxy";

    public SystemPropertiesProxy() {
    }

    /**
     * The property's value, or def when it is unset or cannot be read.
     */
    public String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", String.class, String.class);
            return (String) getter.invoke(null, key, def);
        } catch (Exception e) {
            Log.w(TAG, "cannot read system property " + key, e);
            return def;
        }
    }
}
