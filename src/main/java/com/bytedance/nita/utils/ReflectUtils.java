/*
 * Looks up declared fields and methods on an object's runtime class or a given class. It makes
 * them accessible and returns the member or the field's value, or null on any exception. Two of
 * the lookups reach Class.getDeclaredField and Class.getDeclaredMethod through reflection, so the
 * search runs through Method.invoke. Those two Method objects are cached in static fields on first
 * use.
 */
package com.bytedance.nita.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * Filled lazily with no locking, so two threads may each store an equivalent Method; either
     * works.
     */
    private static Method sMetaGetDeclaredField;
    private static Method sMetaGetDeclaredMethod;

    private ReflectUtils() {
    }

    private static Method getMetaGetDeclaredField() throws NoSuchMethodException {
        if (sMetaGetDeclaredField == null) {
            sMetaGetDeclaredField = Class.class.getDeclaredMethod("getDeclaredField", String.class);
        }
        return sMetaGetDeclaredField;
    }

    private static Method getMetaGetDeclaredMethod() throws NoSuchMethodException {
        if (sMetaGetDeclaredMethod == null) {
            sMetaGetDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod",
                    String.class, Class[].class);
        }
        return sMetaGetDeclaredMethod;
    }

    public static Method reflectChoreographerMethod(Object object, String methodName,
            Class<?>... parameterTypes) {
        try {
            // Only the object's own runtime class is searched, so a method inherited from a
            // superclass is not found and yields null.
            Method declaredMethod = object.getClass().getDeclaredMethod(methodName,
                    parameterTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod;
        } catch (Exception e) {
            return null;
        }
    }

    public static Method reflectHideMethod(Class clazz, String methodName,
            Class<?>... parameterTypes) {
        try {
            // parameterTypes is passed as the single Class[] argument that getDeclaredMethod
            // declares, and the invoke result is cast back to Method.
            Method method = (Method) getMetaGetDeclaredMethod().invoke(clazz, methodName,
                    parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static <T> T reflectHideObject(Object object, String fieldName) {
        try {
            Field field = (Field) getMetaGetDeclaredField().invoke(object.getClass(), fieldName);
            field.setAccessible(true);
            // Unchecked cast: a mismatched T fails at the caller's assignment, not inside this
            // method.
            return (T) field.get(object);
        } catch (Exception e) {
            // Unlike the method lookups, field failures print a stack trace before returning null.
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T reflectObject(Object paramObject, String paramString) {
        try {
            Field field = paramObject.getClass().getDeclaredField(paramString);
            field.setAccessible(true);
            return (T) field.get(paramObject);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
