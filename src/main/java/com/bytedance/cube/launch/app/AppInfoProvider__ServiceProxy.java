/*
 * Registers AppInfoProviderImpl for AppInfoProvider. collectService records the
 * interface-to-implementation class-name pair in the given map. newInstance hands back the
 * implementation's shared getInstance() object rather than building a new one.
 */
package com.bytedance.cube.launch.app;

import androidx.annotation.NonNull;

import com.bytedance.auto.lite20.app.AppInfoProviderImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class AppInfoProvider__ServiceProxy implements IServiceProxy<AppInfoProvider> {
    @Override
    public void collectService(@NonNull Map<String, String> services) {
        services.put("com.bytedance.cube.launch.app.AppInfoProvider", "com.bytedance.auto.lite20.app.AppInfoProviderImpl");
    }

    @Override
    public AppInfoProvider newInstance() {
        return AppInfoProviderImpl.getInstance();
    }
}
