package com.ss.android.ugc.aweme.common.net;

/**
 * Posted on the EventBus by NetworkReceiver when connectivity changes: the kind of network now
 * available.
 */
public class NetworkChangeEvent {
    public static final int NO_NETWORK = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    public final int type;

    public NetworkChangeEvent(int type) {
        this.type = type;
    }
}
