/*
 * Registers UserPrivacyServiceImpl for UserPrivacyService. collectService adds the fully qualified
 * interface-to-implementation name pair to the map. newInstance creates a new
 * UserPrivacyServiceImpl each time it is called.
 */
package com.bytedance.cube.launch.app;

import androidx.annotation.NonNull;

import com.bytedance.auto.lite20.UserPrivacyServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class UserPrivacyService__ServiceProxy implements IServiceProxy<UserPrivacyService> {
    @Override
    public void collectService(@NonNull Map<String, String> services) {
        services.put("com.bytedance.cube.launch.app.UserPrivacyService", "com.bytedance.auto.lite20.UserPrivacyServiceImpl");
    }

    @Override
    public UserPrivacyService newInstance() {
        return new UserPrivacyServiceImpl();
    }
}
