/*
 * Binds one preference key to a typed default and reads and writes it in the shared AppSettings
 * file. The runtime class of the default picks the SharedPreferences getter and putter, so an
 * Integer default reads with getInt and saves with putInt. getValue returns the stored value when
 * one of the right class exists and otherwise the default. setValue saves straight to storage
 * without touching the held default. The constructor takes the preferences from the AppSettings
 * instance, so that instance must be able to open its file (a Context attached) before any item is
 * built.
 */
package com.ss.android.ugc.aweme.app;

import android.content.SharedPreferences;

import java.util.Objects;
import java.util.Set;

public final class PreferenceItem<T> {
    /**
     * Default given at construction and never null; getValue uses its class to choose the typed
     * read, and AppSettings.persistAll writes it back.
     */
    T value;
    private String key;
    private SharedPreferences preferences;

    public PreferenceItem(String key, T initValue) {
        Objects.requireNonNull(initValue);
        value = initValue;
        this.key = key;
        preferences = AppSettings.getInstance().getPreferences();
    }

    /**
     * Does nothing for null. A value of a type outside the listed ones still calls apply, with no
     * change. apply updates memory at once and writes to disk in the background.
     */
    final void save(T value) {
        if (value == null) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        }

        editor.apply();
    }

    public final void setValue(T value) {
        if (value == null) {
            return;
        }
        save(value);
    }

    /**
     * Any read that throws is printed and answered with the default; an example is the
     * ClassCastException SharedPreferences gives when the key holds a different type.
     */
    public final T getValue() {
        try {
            Object res = null;

            Class clazz = value.getClass();
            if (clazz == String.class) {
                res = preferences.getString(key, (String) value);
            } else if (clazz == Integer.class) {
                res = preferences.getInt(key, (Integer) value);
            } else if (clazz == Float.class) {
                res = preferences.getFloat(key, (Float) value);
            } else if (clazz == Long.class) {
                res = preferences.getLong(key, (Long) value);
            } else if (clazz == Boolean.class) {
                res = preferences.getBoolean(key, (Boolean) value);
            } else if (value instanceof Set) {
                res = preferences.getStringSet(key, (Set<String>) value);
            } else {
                throw new AssertionError();
            }

            // When the read gives null, the default is written under the key and returned.
            if (res == null) {
                save(value);
                res = value;
            }

            // Compares exact classes, so even a stored Set whose concrete class differs from the
            // default's yields the default.
            if (res.getClass() != value.getClass()) {
                res = value;
            }

            return (T) (res);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }
}
