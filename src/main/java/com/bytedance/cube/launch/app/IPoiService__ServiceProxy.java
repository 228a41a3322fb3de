/*
 * Registers PoiServiceImpl as IPoiService: collectService puts the interface name and the
 * implementation name into the given map, and newInstance builds a PoiServiceImpl directly.
 */
package com.bytedance.cube.launch.app;

import androidx.annotation.NonNull;

import com.bytedance.cube.launch.location.PoiServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

/**
 * Maps the IPoiService name to PoiServiceImpl by literal class-name strings.
 */
public class IPoiService__ServiceProxy implements IServiceProxy<IPoiService> {
    @Override
    public void collectService(@NonNull Map<String, String> services) {
        services.put("com.bytedance.cube.launch.app.IPoiService", "com.bytedance.cube.launch.location.PoiServiceImpl");
    }

    @Override
    public IPoiService newInstance() {
        // Each call constructs a new object.
        return new PoiServiceImpl();
    }
}
