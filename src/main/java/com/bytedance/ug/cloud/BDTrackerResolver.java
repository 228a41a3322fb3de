/*
 * Forwards cloud events to a tracker class named at construction, calling its public static
 * onEventV3(String, JSONObject) by reflection.
 */
package com.bytedance.ug.cloud;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Sends cloud events through the BD tracker's static onEventV3(String, JSONObject), found by reflection.
 */
class BDTrackerResolver implements IAppLogResolver {
    private final Method onEventV3;

    BDTrackerResolver(String trackerClass) throws ReflectiveOperationException {
        // Throws if the class or method is missing, so a built resolver always holds a method.
        onEventV3 = Class.forName(trackerClass).getMethod("onEventV3", String.class, JSONObject.class);
    }

    @Override
    public void onEventV3(String event, JSONObject params) {
        try {
            onEventV3.invoke(null, event, params);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
