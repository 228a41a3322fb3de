// Stand-in for the maker's Keva key-value storage SDK (not served by any registry): each
// repository is a SharedPreferences file of the context set through KevaBuilder, so stored values
// last between starts.
package com.bytedance.keva;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class Keva {

    private static final Map<String, Keva> REPOS = new HashMap<>();

    private final SharedPreferences prefs;

    private Keva(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Opens (once per name) the repository called name. The mode is not needed by this stand-in:
     * every repository is a private file of the app.
     */
    public static Keva getRepo(String name, int mode) {
        synchronized (REPOS) {
            Keva repo = REPOS.get(name);
            if (repo == null) {
                Context context = KevaBuilder.getInstance().getContext();
                if (context == null) {
                    throw new IllegalStateException("KevaBuilder.getInstance().setContext() was not called");
                }
                Context app = context.getApplicationContext();
                if (app == null) {
                    app = context;
                }
                repo = new Keva(app.getSharedPreferences("keva_" + name, Context.MODE_PRIVATE));
                REPOS.put(name, repo);
            }
            return repo;
        }
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void storeInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void storeLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void storeBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void storeString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
