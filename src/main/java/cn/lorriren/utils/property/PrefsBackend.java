/*
 * Storage CachedPrefs reads through: typed getters that take a default, plus a SharedPreferences
 * editor for writes.
 */
package cn.lorriren.utils.property;

import android.content.SharedPreferences;

public interface PrefsBackend {
    SharedPreferences.Editor edit();

    boolean getBoolean(String key, boolean defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);
}
