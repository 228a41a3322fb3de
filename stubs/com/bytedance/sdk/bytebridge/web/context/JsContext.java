// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): the context of a
// call from a JS page: the page URL that authorization judges, and the monitor of auth errors.
package com.bytedance.sdk.bytebridge.web.context;

import android.util.Log;

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;
import com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.GeckoErrorType;

public abstract class JsContext extends AbsBridgeContext {
    private static final String TAG = "ByteBridge-JsContext";

    /** The URL of the page that made the call, or null when it is not known. */
    public abstract String getUrlForAuth();

    /** Records an authorization error of this call. */
    public void monitor(GeckoErrorType errorType) {
        Log.w(TAG, "auth error " + errorType + " for " + getUrlForAuth());
    }
}
