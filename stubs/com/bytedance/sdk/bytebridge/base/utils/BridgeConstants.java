// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): the bridge URLs a
// page loads to reach the app (see JsBridge).
package com.bytedance.sdk.bytebridge.base.utils;

public final class BridgeConstants {
    private BridgeConstants() {
    }

    public static final class Web {
        private Web() {
        }

        /** The page has messages queued: the app asks it to fetch the queue. */
        public static final String dispatchMessageUrl = "bytebridge://dispatch_message/";
        /** The page's queue, as resultUrl + "SCENE_FETCHQUEUE&" + Base64 of a JSON array. */
        public static final String resultUrl = "bytebridge://result/";
    }
}
