// Stand-in for the maker's ad download SDK (not served by any registry): the reserved-order
// downloader (TTDownloader.getOrderDownloader()).
package com.ss.android.downloadlib;

public class OrderDownloader {
    private static final OrderDownloader INSTANCE = new OrderDownloader();

    public static OrderDownloader getInstance() {
        return INSTANCE;
    }
}
