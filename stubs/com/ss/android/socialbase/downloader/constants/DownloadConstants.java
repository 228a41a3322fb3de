// Stand-in for the maker's socialbase downloader SDK (not served by any registry): the mime type
// of an app package.
package com.ss.android.socialbase.downloader.constants;

public final class DownloadConstants {
    public static final String MIME_APK = "application/vnd.android.package-archive";

    private DownloadConstants() {
    }
}
