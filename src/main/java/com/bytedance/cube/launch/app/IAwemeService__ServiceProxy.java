/*
 * Registers AwemeServiceImpl for IAwemeService. collectService puts the fully qualified interface
 * and implementation names into the given map. newInstance builds a fresh AwemeServiceImpl on
 * every call, so no instance is shared here.
 */
package com.bytedance.cube.launch.app;

import androidx.annotation.NonNull;

import com.bytedance.auto.lite.douyin.service.AwemeServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IAwemeService__ServiceProxy implements IServiceProxy<IAwemeService> {
    @Override
    public void collectService(@NonNull Map<String, String> services) {
        services.put("com.bytedance.cube.launch.app.IAwemeService", "com.bytedance.auto.lite.douyin.service.AwemeServiceImpl");
    }

    @Override
    public IAwemeService newInstance() {
        return new AwemeServiceImpl();
    }
}
