// Stand-in for the maker's crash SDK "Npth" (not served by any registry): which vendor ROM the device
// runs, read from the system properties.
package com.bytedance.crash.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class Device {

    private Device() {
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.contains("Flyme");
    }

    /** The EMUI version property, e.g. "EmotionUI_10.0.0", or "" on other ROMs. */
    public static String getEmuiInfo() {
        return systemProperty("ro.build.version.emui");
    }

    public static boolean isEmui(String emuiInfo) {
        return emuiInfo != null && emuiInfo.toLowerCase().startsWith("emotionui");
    }

    static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Throwable t) {
            return "";
        }
    }
}
