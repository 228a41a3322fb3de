package com.bytedance.sdk.bytebridge.base.auth;

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext;
import com.bytedance.sdk.bytebridge.base.model.BridgeInfo;

/**
 * One check of a bridge call: true lets the call through.
 */
public abstract class AbsBridgeAuthFilter {
    public abstract boolean doAuth(BridgeInfo bridgeInfo, AbsBridgeContext bridgeContext);
}
