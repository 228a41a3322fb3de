package com.ss.android.ugc.aweme.app.network;

/**
 * The server's clock as the last response told it (extra.now, seconds as the server sends them);
 * 0 until a response carried one.
 */
public final class ServerTimeHolder {
    public static volatile long serverTime;

    private ServerTimeHolder() {
    }
}
