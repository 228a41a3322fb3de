// Stand-in for the maker's service manager SDK (not served by any registry): finds a service by
// its interface. A registered instance wins; otherwise the class <Interface>__ServiceProxy (same
// package) builds one, which is kept, so every caller shares one instance per interface.
package com.bytedance.news.common.service.manager;

import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {

    private static final String TAG = "ServiceManager";
    private static final String PROXY_SUFFIX = "__ServiceProxy";

    private static final Map<Class<?>, Object> REGISTERED = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> CREATED = new ConcurrentHashMap<>();
    private static final Map<String, String> IMPLEMENTATIONS = new ConcurrentHashMap<>();
    private static final Set<Class<?>> MISSING = ConcurrentHashMap.newKeySet();

    private ServiceManager() {
    }

    public static <T> void registerService(Class<T> serviceClass, T impl) {
        if (serviceClass == null || impl == null) {
            return;
        }
        REGISTERED.put(serviceClass, impl);
    }

    /** The service for serviceClass, or null when none is registered and it has no proxy. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        if (serviceClass == null) {
            return null;
        }
        Object service = REGISTERED.get(serviceClass);
        if (service == null) {
            service = CREATED.get(serviceClass);
        }
        if (service == null && !MISSING.contains(serviceClass)) {
            synchronized (serviceClass) {
                service = CREATED.get(serviceClass);
                if (service == null) {
                    service = createFromProxy(serviceClass);
                    if (service != null) {
                        CREATED.put(serviceClass, service);
                    } else {
                        MISSING.add(serviceClass);
                    }
                }
            }
        }
        return (T) service;
    }

    private static Object createFromProxy(Class<?> serviceClass) {
        String proxyName = serviceClass.getName() + PROXY_SUFFIX;
        try {
            Class<?> proxyClass = Class.forName(proxyName, true, serviceClass.getClassLoader());
            IServiceProxy<?> proxy = (IServiceProxy<?>) proxyClass.getDeclaredConstructor().newInstance();
            proxy.collectService(IMPLEMENTATIONS);
            Object instance = proxy.newInstance();
            Log.d(TAG, serviceClass.getName() + " -> " + IMPLEMENTATIONS.get(serviceClass.getName()));
            return instance;
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no service for " + serviceClass.getName());
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "cannot build " + proxyName, e);
        }
        return null;
    }
}
