/*
 * Holds the bridge methods registered for one class, keyed by bridge method name, in a
 * ConcurrentHashMap so lookups and additions can come from different threads.
 */
package com.bytedance.sdk.bytebridge.base.model;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SubscriberInfo {

    private final Map<String, BridgeMethodInfo> mMethodInfoMap;

    public SubscriberInfo() {
        mMethodInfoMap = new ConcurrentHashMap<>();
    }

    public BridgeMethodInfo getMethodInfo(String bridgeMethodName) {
        return mMethodInfoMap.get(bridgeMethodName);
    }

    /**
     * Returns a live view of the map's values, so later additions appear in it.
     */
    public Collection<BridgeMethodInfo> getMethodInfoList() {
        return mMethodInfoMap.values();
    }

    public boolean hasBridgeMethod(String bridgeMethodName) {
        return mMethodInfoMap.containsKey(bridgeMethodName);
    }

    /**
     * ConcurrentHashMap throws on a null name or value; the exception is caught and printed, and
     * the map stays unchanged.
     */
    public void putMethodInfo(String bridgeMethodName, BridgeMethodInfo methodInfo) {
        try {
            mMethodInfoMap.put(bridgeMethodName, methodInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
