package com.ss.android.ugc.aweme.framework.services;

import com.ss.android.ugc.aweme.framework.core.impl.ThemedService;
import com.ss.android.ugc.aweme.services.UserService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Service registry of the SDK: interfaces to their implementations. The SDK's own services
 * (IUserService, IThemedService) are there from the start; others are what the host registers
 * with registerService, and getService returns null for an interface nobody registered.
 */
public final class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceManager() {
        services.put(IUserService.class, new UserService());
        services.put(IThemedService.class, new ThemedService());
    }

    public static ServiceManager get() {
        return INSTANCE;
    }

    public <T> ServiceManager registerService(Class<T> type, T implementation) {
        if (implementation == null) {
            services.remove(type);
        } else {
            services.put(type, implementation);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        return (T) services.get(type);
    }
}
