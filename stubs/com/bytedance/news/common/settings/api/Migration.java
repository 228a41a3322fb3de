// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.api;

import java.util.Set;

/** An older store a settings value may still be read from. */
public interface Migration {
    boolean contains(String key);

    boolean getBoolean(String key);

    float getFloat(String key);

    int getInt(String key);

    long getLong(String key);

    String getString(String key);

    Set<String> getStringSet(String key);
}
