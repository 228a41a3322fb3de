// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): writes SharedPreferences edits in the background.
package com.bytedance.common.utility.persistent;

import android.content.SharedPreferences;

public final class SharedPrefsEditorCompat {
    private SharedPrefsEditorCompat() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
