/*
 * Reads older stored values for the settings framework from a fixed private SharedPreferences
 * file. Each Migration method maps to one typed getter, which falls back to false, zero or an
 * empty value when the key is absent.
 */
package com.ss.android.ugc.aweme.setting.type;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.Migration;
import com.bytedance.news.common.settings.internal.GlobalConfig;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefsMigration implements Migration {

    /**
     * The file is opened when the object is constructed, so GlobalConfig must already hold a
     * context by then.
     */
    private SharedPreferences preferences = GlobalConfig.getContext()
            .getSharedPreferences("aweme-app", Context.MODE_PRIVATE);

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public boolean getBoolean(String key) {
        // A missing key returns the same default as a stored false or zero, so contains is the way
        // to tell the two apart. A key stored with another type makes SharedPreferences throw
        // ClassCastException.
        return preferences.getBoolean(key, false);
    }

    @Override
    public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    @Override
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    @Override
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    @Override
    public String getString(String key) {
        // A missing key gives an empty string rather than null.
        return preferences.getString(key, "");
    }

    @Override
    public Set<String> getStringSet(String key) {
        // A missing key yields a new empty HashSet rather than null.
        return preferences.getStringSet(key, new HashSet<>());
    }
}
