/*
 * Supplies OkHttp clients: one general client and one for downloads.
 */
package com.bytedance.ies.net.processor3;

import okhttp3.OkHttpClient;

public interface OkHttpClient3Provider {
    OkHttpClient getClient();

    OkHttpClient getDownloadClient();
}
