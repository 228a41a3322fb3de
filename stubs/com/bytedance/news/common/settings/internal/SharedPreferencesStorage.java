// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.Storage;

/** A Storage in one SharedPreferences file, named by the settings interface's storage key. */
public final class SharedPreferencesStorage implements Storage {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SharedPreferencesStorage(Context context, String storageKey) {
        prefs = context.getSharedPreferences(storageKey, Context.MODE_PRIVATE);
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    @Override
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    @Override
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    @Override
    public float getFloat(String key) {
        return prefs.getFloat(key, 0f);
    }

    @Override
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    @Override
    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        edit().putFloat(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    @Override
    public synchronized void apply() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
