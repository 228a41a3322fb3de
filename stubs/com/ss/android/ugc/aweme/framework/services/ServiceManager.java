// Stand-in for the short-video SDK's service manager (not served by any registry): hands every
// lookup on to com.bytedance.news.common.service.manager.ServiceManager.
package com.ss.android.ugc.aweme.framework.services;

public final class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private ServiceManager() {
    }

    public static ServiceManager get() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> serviceClass) {
        return com.bytedance.news.common.service.manager.ServiceManager.getService(serviceClass);
    }
}
