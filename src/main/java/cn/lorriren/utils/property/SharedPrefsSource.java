/*
 * Adapts one named SharedPreferences file to PrefsBackend, passing every read and edit straight
 * through to it.
 */
package cn.lorriren.utils.property;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsSource implements PrefsBackend {
    private SharedPreferences prefs;

    public SharedPrefsSource(Context context, String namespace) {
        // The namespace is used as the preferences file name, opened private to this app; Android
        // returns the same SharedPreferences object for the same name.
        prefs = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
