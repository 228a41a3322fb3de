// Stand-in for the maker's common util SDK (not served by any registry): the shared settings the
// network library reads and writes, kept in a SharedPreferences file of the app.
package com.ss.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class MultiProcessSharedProvider {

    private static final String PREFS_NAME = "multi_process_shared";

    private MultiProcessSharedProvider() {
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getMultiprocessShared(Context context) {
        return prefs(context);
    }

    public static Editor edit(Context context) {
        return new Editor(prefs(context).edit());
    }

    public static final class Editor {
        private final SharedPreferences.Editor editor;

        private Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public void commit() {
            editor.commit();
        }
    }
}
