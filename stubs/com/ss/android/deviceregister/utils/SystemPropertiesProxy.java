// Stand-in for the maker's device-register SDK (com.ss.android.deviceregister, not served by any
// registry): reads Android system properties through the hidden android.os.SystemProperties.
package com.ss.android.deviceregister.utils;

import java.lang.reflect.Method;

public class SystemPropertiesProxy {
    /** The property's value, or def when it is unset or cannot be read. */
    public String get(String key, String def) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, def);
            return value != null ? (String) value : def;
        } catch (Exception e) {
            return def;
        }
    }
}
