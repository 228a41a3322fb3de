// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): the bridge
// settings.
package com.bytedance.sdk.bytebridge.base;

public final class ByteBridge {

    public static final class BridgeConfig {
        /** Bridge debug logging. */
        public volatile boolean isDebug;
        /** A call "ns.name" also finds a method registered as "name", and the other way round. */
        public volatile boolean ignoreNameSpace;
    }

    public static final BridgeConfig bridgeConfig = new BridgeConfig();

    private ByteBridge() {
    }

    public static BridgeConfig getBridgeConfig() {
        return bridgeConfig;
    }
}
