/*
 * Creates one dynamic proxy per interface Class, whose Handler turns each annotated call into a
 * SharedPreferences read or write. getService caches the proxy in INSTANCES, and the file name is
 * fixed when the proxy is made. Each call then works out the file and key from the method's
 * annotations and opens that preferences file. It then either puts the argument through an Editor
 * or reads a value chosen by the method's return type.
 */
package com.ss.android.ugc.aweme.base.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements a preferences interface (see PreferenceFile, PreferenceGetter, PreferenceSetter,
 * PreferenceScope) over SharedPreferences, one shared instance per interface. Getters return
 * boolean, int, long, float or String; their argument, if any, is the default, else false, 0 or
 * null. Setters write with apply(). Other methods (not annotated) throw
 * UnsupportedOperationException, except the Object methods.
 */
public final class ServiceManager {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Context context, Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            // The proxy stays in a static map, so it is given the application context rather than
            // the caller's. The caller's context is used only when getApplicationContext returns
            // null.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            PreferenceFile file = type.getAnnotation(PreferenceFile.class);
            String fileName = file != null ? file.value() : type.getSimpleName();
            instance = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    new Handler(app, fileName));
            // Two threads may both build a proxy for one type. putIfAbsent keeps the first one
            // stored, and the other thread returns that one, so every caller shares a single
            // instance.
            Object previous = ((ConcurrentHashMap<Class<?>, Object>) INSTANCES).putIfAbsent(type, instance);
            if (previous != null) {
                instance = previous;
            }
        }
        return (T) instance;
    }

    private static final class Handler implements InvocationHandler {
        private final Context context;
        private final String fileName;

        Handler(Context context, String fileName) {
            this.context = context;
            this.fileName = fileName;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // A proxy dispatches only equals, hashCode and toString from Object, so the default
            // case is toString. Equality is by identity.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "Preferences(" + fileName + ")";
                }
            }
            PreferenceScope scope = method.getAnnotation(PreferenceScope.class);
            PreferenceGetter getter = method.getAnnotation(PreferenceGetter.class);
            PreferenceSetter setter = method.getAnnotation(PreferenceSetter.class);
            if (getter == null && setter == null) {
                throw new UnsupportedOperationException(method.getName() + " has no preference key");
            }
            // A scope replaces both the file and the key. For example, @PreferenceScope(value="x",
            // key="k") on a @PreferenceGetter("a") method reads key "k" in file "x". A method
            // carrying both a getter and a setter annotation is treated as a setter.
            String name = scope != null ? scope.value() : fileName;
            String key = scope != null ? scope.key() : (getter != null ? getter.value() : setter.value());
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (setter != null) {
                // Only the first argument is stored. A call with no arguments passes null, which
                // removes the key.
                put(sp.edit(), key, args == null ? null : args[0]).apply();
                return null;
            }
            // The default counts only if its boxed type matches the return type. A long getter
            // called with the int 5 gets an Integer, so it falls back to 0L.
            Object def = args != null && args.length > 0 ? args[0] : null;
            return get(sp, key, method.getReturnType(), def);
        }

        private static SharedPreferences.Editor put(SharedPreferences.Editor editor, String key, Object value) {
            // Removing the key makes later reads return the caller's default again.
            if (value == null) {
                return editor.remove(key);
            } else if (value instanceof Boolean) {
                return editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                return editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                return editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                return editor.putFloat(key, (Float) value);
            }
            // Any type not listed above, such as a Double, is stored as its toString text.
            return editor.putString(key, value.toString());
        }

        private static Object get(SharedPreferences sp, String key, Class<?> type, Object def) {
            if (type == boolean.class || type == Boolean.class) {
                return sp.getBoolean(key, def instanceof Boolean ? (Boolean) def : false);
            } else if (type == int.class || type == Integer.class) {
                return sp.getInt(key, def instanceof Integer ? (Integer) def : 0);
            } else if (type == long.class || type == Long.class) {
                return sp.getLong(key, def instanceof Long ? (Long) def : 0L);
            } else if (type == float.class || type == Float.class) {
                return sp.getFloat(key, def instanceof Float ? (Float) def : 0f);
            }
            // Any return type not matched above, String included, is read as a String with a null
            // fallback.
            return sp.getString(key, def instanceof String ? (String) def : null);
        }
    }
}
