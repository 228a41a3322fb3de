// Stand-in for the maker's ad download SDK (not served by any registry): what is downloaded:
// the ad's id, url, app name and package, mime type, headers, deep link.
package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DeepLink;

import java.util.Map;

public interface DownloadModel {
    long getId();

    String getLogExtra();

    String getDownloadUrl();

    String getName();

    String getPackageName();

    String getMimeType();

    Map<String, String> getHeaders();

    DeepLink getDeepLink();
}
