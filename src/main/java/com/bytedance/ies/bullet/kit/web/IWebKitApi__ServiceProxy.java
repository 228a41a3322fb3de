/*
 * Registers WebKitApi as the implementation of IWebKitApi with a service manager. collectService
 * adds the interface-to-class name pair, and newInstance builds a new WebKitApi on every call.
 */
package com.bytedance.ies.bullet.kit.web;

import androidx.annotation.NonNull;

import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

/**
 * Maps the IWebKitApi name to WebKitApi by literal class-name strings.
 */
public class IWebKitApi__ServiceProxy implements IServiceProxy<IWebKitApi> {
    @Override
    public void collectService(@NonNull Map<String, String> services) {
        services.put("com.bytedance.ies.bullet.kit.web.IWebKitApi", "com.bytedance.ies.bullet.kit.web.WebKitApi");
    }

    @Override
    public IWebKitApi newInstance() {
        return new WebKitApi();
    }
}
