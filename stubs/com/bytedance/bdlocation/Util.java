// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry):
// shared helpers: the SDK's Gson, JSON trees of models, the language tag, and the device's location
// permission and mode.
package com.bytedance.bdlocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.Locale;

public final class Util {
    /** Location permission codes: none (the value the scheduler clears its cache on), coarse, fine. */
    private static final int PERMISSION_NONE = 71;
    private static final int PERMISSION_COARSE = 72;
    private static final int PERMISSION_FINE = 73;

    public static final Gson sGson = new Gson();

    private Util() {
    }

    /** The object as a JSON tree; JSON null for null or an object Gson cannot write. */
    public static JsonElement safeToJsonTree(Object value) {
        JsonElement tree = toJsonTreeSafely(value);
        return tree == null ? JsonNull.INSTANCE : tree;
    }

    /** The object as a JSON tree, or null for null or an object Gson cannot write. */
    public static JsonElement toJsonTreeSafely(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return sGson.toJsonTree(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** BCP 47 tag, e.g. "zh-CN". */
    public static String languageTag(Locale locale) {
        return locale.toLanguageTag();
    }

    public static int checkLocationPermissions(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PERMISSION_FINE;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return PERMISSION_COARSE;
        }
        return PERMISSION_NONE;
    }

    /** Settings.Secure.LOCATION_MODE (off when unreadable). */
    @SuppressWarnings("deprecation")
    public static int getLocationMode(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
    }
}
