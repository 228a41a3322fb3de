package com.bytedance.ies.net.processor3;

import i.x;

/**
 * Supplies two clients: one for general calls, one for downloads.
 */
public interface OkHttpClient3Provider {
    x getClient();

    x getDownloadClient();
}
