/*
 * Service interface giving the app's id, name, label and version details, obtained through the
 * IService mechanism.
 */
package com.bytedance.cube.launch.app;

import com.bytedance.news.common.service.manager.IService;

public interface AppInfoProvider extends IService {

    int getAppId();

    String getAppName();

    int getVersionCode();

    String getVersionName();

    String getAppLabel();

    String getBuildVersion();
}
