package com.ss.android.ugc.aweme.app.network;

/**
 * The server's time ("extra.now", ms) as last carried by an API response; 0 until one has.
 */
final class ServerTimeHolder {
    static volatile long serverTime;

    private ServerTimeHolder() {
    }
}
