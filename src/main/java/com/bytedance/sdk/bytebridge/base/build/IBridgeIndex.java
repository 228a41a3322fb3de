package com.bytedance.sdk.bytebridge.base.build;

import com.bytedance.sdk.bytebridge.base.model.SubscriberInfo;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * A generated index of bridge modules: their bridge methods by bridge name, and their unregister
 * methods.
 */
public interface IBridgeIndex {
    void getDestroyMethodMap(Map<Class<?>, Method> map);

    void getSubscriberInfoMap(Map<Class<?>, SubscriberInfo> map, String bridgeName);

    void getSubscriberClassMap(Map<String, Class<?>> map);
}
