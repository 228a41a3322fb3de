// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): the core's entry
// that runs a bridge call from its context. The stand-in's contexts carry no bridge name or
// parameters (a page's calls are dispatched by JsBridge from its messages), so a call through here
// names no method and is answered with an error.
package com.bytedance.sdk.bytebridge.base;

import android.util.Log;

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult;

public final class BridgeAgent {
    private BridgeAgent() {
    }

    public static BridgeSyncResult call(AbsBridgeContext context) {
        Log.w("BridgeAgent", "no bridge method named by " + context);
        return BridgeSyncResult.createErrorResult("no bridge method named by the call's context", null);
    }
}
