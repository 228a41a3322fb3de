/*
 * Registers the bridge methods that JsBridgeModule exposes to web pages, so a bridge runtime can
 * find them by name and call them by reflection. Three static maps act as a cache shared by every
 * instance: bridge name to implementing class, class to a SubscriberInfo holding one
 * BridgeMethodInfo per method, and class to its destroy method. getSubscriberInfoMap fills the
 * name map on first use; when the requested name is known, it registers every method of that class
 * with its parameter descriptions, then copies the whole cache into the caller's map.
 * getDestroyMethodMap and getSubscriberClassMap copy the other two maps out in the same way.
 */
package com.bytedance.sdk.bytebridge;

import com.bytedance.auto.lite.account.core.JsBridgeModule;
import com.bytedance.sdk.bytebridge.base.build.IBridgeIndex;
import com.bytedance.sdk.bytebridge.base.model.BridgeMethodInfo;
import com.bytedance.sdk.bytebridge.base.model.BridgeParamInfo;
import com.bytedance.sdk.bytebridge.base.model.BridgeSyncTypeEnum;
import com.bytedance.sdk.bytebridge.base.model.SubscriberInfo;
import com.bytedance.sdk.bytebridge.web.context.JsCallContext;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 这是ByteBridge的配置类，请勿修改！
 */
public class BridgeIndex_cube_account implements IBridgeIndex {

    /**
     * Filled by putSubscriberInfo, one entry per class; an entry is dropped again only when a
     * method lookup fails.
     */
    private static Map<Class<?>, SubscriberInfo> sSubscriberInfoMap = new HashMap<>();
    /**
     * Maps a name such as "app.fetch" to its class; all six names point at JsBridgeModule.
     */
    private static Map<String, Class<?>> sClassNameMap = new HashMap<>();
    /**
     * Holds the no-argument method to call when a module of that class is torn down.
     */
    private static Map<Class<?>, Method> sSubscriberUnRegisterMethodMap = new HashMap<>();

    private static void getBridgeModuleUnRegisterMethod() {
        try {
            // Filled only once; if getDeclaredMethod throws, the map stays empty and the next call
            // tries again.
            if (sSubscriberUnRegisterMethodMap.isEmpty()) {
                sSubscriberUnRegisterMethodMap.put(JsBridgeModule.class, JsBridgeModule.class.getDeclaredMethod("destroy"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses put, so a second run overwrites the same six keys and leaves the map unchanged;
     * getSubscriberClassMap depends on this because it calls this method every time.
     */
    private void getSubscriberClassMap() {
        try {
            sClassNameMap.put("app.getAppInfo", JsBridgeModule.class);
            sClassNameMap.put("view.open", JsBridgeModule.class);
            sClassNameMap.put("view.close", JsBridgeModule.class);
            sClassNameMap.put("app.logout", JsBridgeModule.class);
            sClassNameMap.put("app.getApiParams", JsBridgeModule.class);
            sClassNameMap.put("app.fetch", JsBridgeModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void putSubscriberInfo(Class<?> clazz, Method method, String bridgeMethodName,
            String privilege, BridgeSyncTypeEnum syncType, BridgeParamInfo[] bridgeParamInfos) {

        // Lets a later reflective invoke reach the method even when it is not public.
        method.setAccessible(true);
        SubscriberInfo subscriberInfo = null;

        // Reuses one SubscriberInfo per class, so all methods of a class collect under a single
        // entry.
        if (sSubscriberInfoMap.containsKey(clazz)) {
            subscriberInfo = sSubscriberInfoMap.get(clazz);
        } else {
            subscriberInfo = new SubscriberInfo();
            sSubscriberInfoMap.put(clazz, subscriberInfo);
        }

        BridgeMethodInfo methodInfo = new BridgeMethodInfo(method, bridgeMethodName, privilege,
                syncType, bridgeParamInfos);
        // Registering the same bridge name again replaces the old entry, so repeated registration
        // still leaves one entry per name.
        subscriberInfo.putMethodInfo(bridgeMethodName, methodInfo);
    }

    @Override
    public void getDestroyMethodMap(Map<Class<?>, Method> map) {
        getBridgeModuleUnRegisterMethod();
        map.putAll(sSubscriberUnRegisterMethodMap);
    }

    @Override
    public void getSubscriberInfoMap(Map<Class<?>, SubscriberInfo> map, String cubeName) {
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        Class<?> clazz = sClassNameMap.get(cubeName);
        // Example: "view.open" maps to JsBridgeModule, so all six of its methods are registered,
        // not only open. An unknown name registers nothing, but the caller still gets whatever
        // earlier calls cached.
        if (sClassNameMap.containsKey(cubeName)) {
            putSubscriberInfoMap(clazz);
        }
        // Copies the entire cache, not only the class that was asked for.
        map.putAll(sSubscriberInfoMap);
    }

    public void putSubscriberInfoMap(Class<?> clazz) {
        // Any class other than JsBridgeModule registers nothing.
        if (clazz.equals(JsBridgeModule.class)) {
            try {
                // Param type 1 is the JS call context, 0 is a named object parameter
                Method method = JsBridgeModule.class.getDeclaredMethod("getAppInfo", JsCallContext.class);
                putSubscriberInfo(JsBridgeModule.class, method, "app.getAppInfo", "public", BridgeSyncTypeEnum.SYNC, new BridgeParamInfo[]{
                        new BridgeParamInfo(1)
                });
                method = JsBridgeModule.class.getDeclaredMethod("open", JsCallContext.class, String.class);
                putSubscriberInfo(JsBridgeModule.class, method, "view.open", "public", BridgeSyncTypeEnum.SYNC, new BridgeParamInfo[]{
                        new BridgeParamInfo(1),
                        new BridgeParamInfo(0, String.class, "url", "", false)
                });
                method = JsBridgeModule.class.getDeclaredMethod("close", JsCallContext.class, String.class);
                putSubscriberInfo(JsBridgeModule.class, method, "view.close", "public", BridgeSyncTypeEnum.SYNC, new BridgeParamInfo[]{
                        new BridgeParamInfo(1),
                        new BridgeParamInfo(0, String.class, "containerID", "", false)
                });
                method = JsBridgeModule.class.getDeclaredMethod("logout", JsCallContext.class);
                putSubscriberInfo(JsBridgeModule.class, method, "app.logout", "public", BridgeSyncTypeEnum.SYNC, new BridgeParamInfo[]{
                        new BridgeParamInfo(1)
                });
                method = JsBridgeModule.class.getDeclaredMethod("getApiParams", JsCallContext.class);
                putSubscriberInfo(JsBridgeModule.class, method, "app.getApiParams", "public", BridgeSyncTypeEnum.SYNC, new BridgeParamInfo[]{
                        new BridgeParamInfo(1)
                });
                // getDeclaredMethod needs the exact parameter list, so these classes must match
                // fetch's signature in order, including the primitive boolean; each
                // BridgeParamInfo below lines up with one argument by position.
                method = JsBridgeModule.class.getDeclaredMethod("fetch", JsCallContext.class, String.class, String.class, String.class
                        , String.class, String.class, boolean.class, String.class);
                // Unlike the other five, fetch is registered as ASYNC. The defaults given are
                // "GET" for method, "{}" for params and false for needCommonParams, and no
                // parameter is marked required.
                putSubscriberInfo(JsBridgeModule.class, method, "app.fetch", "public", BridgeSyncTypeEnum.ASYNC, new BridgeParamInfo[]{
                        new BridgeParamInfo(1),
                        new BridgeParamInfo(0, String.class, "url", "", false),
                        new BridgeParamInfo(0, String.class, "method", "GET", false),
                        new BridgeParamInfo(0, String.class, "header", "", false),
                        new BridgeParamInfo(0, String.class, "params", "{}", false),
                        new BridgeParamInfo(0, String.class, "data", "", false),
                        new BridgeParamInfo(0, boolean.class, "needCommonParams", Boolean.FALSE, false),
                        new BridgeParamInfo(0, String.class, "responseType", "", false)
                });

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // A failed lookup drops the whole JsBridgeModule entry, including methods already
                // added in this call, so the class is not left partly registered.
                sSubscriberInfoMap.remove(JsBridgeModule.class);
            }
        }
    }

    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> map) {
        getSubscriberClassMap();
        map.putAll(sClassNameMap);
    }
}
