/*
 * Reads and writes Android system properties by resolving the hidden android.os.SystemProperties
 * class and its static get, getInt, getBoolean and set methods through reflection on each call.
 * setPropCmd is a second write path that launches the setprop shell command. Every reflective
 * method catches the reflection exceptions, logs them under TAG and returns a fixed fallback
 * instead of throwing, so callers never see a failure as an exception. The methods are static and
 * keep no state, so they can be called in any order.
 */
package com.iflytek.autofly.voicecore;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 系统属性工具
 * 
 */

public class SysPropUtil {

    private static final String TAG = "SysPropUtil";

    /**
     * 获取Boolean类型的系统属性
     * @param property 属性名称
     * @param defaultValue 缺省值
     * @return 属性值
     */
    public static boolean getBooleanProp(String property, boolean defaultValue) {
        // A null name returns false without consulting the platform, even when defaultValue is
        // true.
        if (property == null) {
            return false;
        }

        Class<?> clazz = null;
        // Starts as false so that any reflection failure also yields false; defaultValue only
        // reaches the platform call, which uses it for an unset property.
        Boolean result = false;
        try {
            clazz = Class.forName("android.os.SystemProperties");
            // The lookup must name the primitive boolean.class; Boolean.class would not match the
            // platform signature and would end in NoSuchMethodException.
            Method getter = clazz.getDeclaredMethod("getBoolean", String.class, boolean.class);
            // The receiver is null because the platform method is static; defaultValue is
            // autoboxed into the argument array.
            Object returned = getter.invoke(null, property, defaultValue);
            if (returned != null) {
                result = (Boolean) returned;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such mothod exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }
        return result;
    }

    /**
     * 获取Integer类型的系统属性
     * @param property 属性名称
     * @param defaultValue 缺省值
     * @return 属性值
     */
    public static int getIntProp(String property, int defaultValue) {
        if (property == null) {
            return -1;
        }

        Class<?> clazz = null;
        // Like a null name, a reflection failure gives -1: getIntProp("k", 5) returns 5 for an
        // unset property when the call succeeds, but -1 when SystemProperties cannot be reached.
        Integer result = -1;
        try {
            clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getDeclaredMethod("getInt", String.class, int.class);
            Object returned = getter.invoke(null, property, defaultValue);
            if (returned != null) {
                result = (Integer) returned;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such mothod exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }
        return result;
    }

    /**
     * 获取String类型的系统属性
     * @param property 属性名称
     * @return 属性值
     */
    public static String getProp(String property) {
        if (property == null) {
            return null;
        }

        // Stays null for a null name and when reflection fails; otherwise the value comes straight
        // from the platform getter.
        String result = null;
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getDeclaredMethod("get", String.class);
            Object returned = getter.invoke(null, property);
            if (returned != null) {
                result = (String) returned;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such mothod exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }

        return result;
    }

    /**
     * Writes a property through the platform setter; a null name is ignored, while a null value is
     * passed on unchanged.
     */
    public static void setProp(String property, String value) {
        if (property == null) {
            return;
        }

        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.os.SystemProperties");
            Method setter = clazz.getDeclaredMethod("set", String.class, String.class);
            // Whatever the platform setter throws arrives wrapped in InvocationTargetException and
            // is only logged, so the caller cannot tell whether the write took effect.
            setter.invoke(null, property, value);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such mothod exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }

    }

    /**
     * 通过setprop命令设置系统属性
     */
    public static void setPropCmd(String property, String value) {
        // There is no null check here: a null name or value becomes the text null inside the
        // command.
        String command = "setprop " + property + " " + value;
        try {
            // Runtime.exec(String) splits the command on whitespace, so a value containing spaces
            // turns into extra arguments; exec only starts the process and its exit status is
            // never read, so the debug log records the launch, not success.
            Runtime.getRuntime().exec(command);
            Log.d(TAG, "in setprop:" + command);
        } catch (IOException e) {
            Log.e(TAG, "setprop:" + command, e);
        }
    }
    
    /**
     * defaultValue is the fallback the platform returns for an unset property. A null name or a
     * reflection failure returns null instead of defaultValue.
     */
    public static String getProp(String property, String defaultValue) {
        if (property == null) {
            return null;
        }

        String result = null;
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getDeclaredMethod("get", String.class, String.class);
            Object returned = getter.invoke(null, property, defaultValue);
            if (returned != null) {
                result = (String) returned;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such mothod exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }

        return result;
    }

}
