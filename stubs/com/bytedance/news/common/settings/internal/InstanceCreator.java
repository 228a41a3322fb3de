// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.internal;

/** Builds the helper objects (defaults, converters) a settings implementation asks for. */
public interface InstanceCreator {
    <T> T create(Class<T> type);
}
