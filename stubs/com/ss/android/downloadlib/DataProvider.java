// Stand-in for the maker's ad download SDK (not served by any registry): the download data
// provider (TTDownloader.getDataProvider()).
package com.ss.android.downloadlib;

public class DataProvider {
    private static final DataProvider INSTANCE = new DataProvider();

    public static DataProvider getInstance() {
        return INSTANCE;
    }
}
