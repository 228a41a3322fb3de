package com.bytedance.auto.lite.adaption;

import android.car.VehiclePropertyIds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * For tests on the car service stand-in (com.android.car.ICarImpl). android-all's car library takes a
 * vehicle property for supported (CarPropertyManager.getProperty, so CarSensorManager's speed and gear)
 * only if VehiclePropertyIds names it, and finds those names among its `public static final int`
 * fields. This host's android-all is instrumented ahead of time, which drops `final` from them, so the
 * library would take every standard property for unsupported and hand CarSensorManager a null value.
 * This shadow names the ids from the same fields, whatever their `final`.
 */
@Implements(className = "com.android.car.internal.property.VehiclePropertyIdDebugUtils", isInAndroidSdk = false)
public class ShadowVehiclePropertyIdDebugUtils {
    private static Map<Integer, String> names;

    @Implementation
    protected static synchronized String toName(int propertyId) {
        if (names == null) {
            names = new HashMap<>();
            for (Field field : VehiclePropertyIds.class.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && field.getType() == int.class) {
                    try {
                        names.put(field.getInt(null), field.getName());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return names.get(propertyId);
    }
}
