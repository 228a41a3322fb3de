// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings;

/** Builds a manager's configuration the first time it is needed. */
public interface LazyConfig {
    SettingsConfig create();
}
