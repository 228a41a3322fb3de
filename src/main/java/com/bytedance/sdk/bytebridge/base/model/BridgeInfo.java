package com.bytedance.sdk.bytebridge.base.model;

/**
 * A bridge method as a call resolves it: the method's info (name, privilege, sync type, parameters).
 */
public class BridgeInfo {
    private final BridgeMethodInfo bridgeMethodInfo;

    public BridgeInfo(BridgeMethodInfo bridgeMethodInfo) {
        this.bridgeMethodInfo = bridgeMethodInfo;
    }

    public BridgeMethodInfo getBridgeMethodInfo() {
        return bridgeMethodInfo;
    }
}
