// Stand-in for the maker's socialbase app-downloader SDK (not served by any registry): the
// downloader's settings keys, which the ad downloader's key list extends.
package com.ss.android.socialbase.appdownloader.setting;

public interface DownloadSettingKeys {
}
