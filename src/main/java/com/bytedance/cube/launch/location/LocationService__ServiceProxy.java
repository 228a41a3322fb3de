/*
 * Registers LocationServiceImpl as LocationService: collectService adds the name pair to the given
 * map, and newInstance constructs the implementation directly.
 */
package com.bytedance.cube.launch.location;

import androidx.annotation.NonNull;

import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

/**
 * Maps the LocationService name to LocationServiceImpl by literal class-name strings.
 */
public class LocationService__ServiceProxy implements IServiceProxy<LocationService> {
    @Override
    public void collectService(@NonNull Map<String, String> services) {
        services.put("com.bytedance.cube.launch.location.LocationService", "com.bytedance.cube.launch.location.LocationServiceImpl");
    }

    @Override
    public LocationService newInstance() {
        // Each call returns a new instance with its own LiveData, which no other instance shares.
        return new LocationServiceImpl();
    }
}
