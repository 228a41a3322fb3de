// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.api;

/** Told the A/B version the settings server reports. */
public interface SettingsAbReportService {
    void setAbSDKVersion(String abSDKVersion);
}
