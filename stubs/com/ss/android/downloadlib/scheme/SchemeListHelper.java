// Stand-in for the maker's ad download SDK (not served by any registry): the helper of app
// schemes (TTDownloader.getSchemeListHelper()).
package com.ss.android.downloadlib.scheme;

public class SchemeListHelper {
    private static final SchemeListHelper INSTANCE = new SchemeListHelper();

    public static SchemeListHelper inst() {
        return INSTANCE;
    }
}
