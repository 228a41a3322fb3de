package com.bytedance.auto.lite20.app;

import com.bytedance.auto.lite20.BuildConfig;
import com.bytedance.cube.launch.app.AppInfoProvider;

/**
 * The app's identity for the launch framework (named by AppInfoProvider__ServiceProxy). One
 * instance; the values are the app module's build constants.
 */
public class AppInfoProviderImpl implements AppInfoProvider {

    private static volatile AppInfoProviderImpl sInstance;

    public static AppInfoProviderImpl getInstance() {
        if (sInstance == null) {
            synchronized (AppInfoProviderImpl.class) {
                if (sInstance == null) {
                    sInstance = new AppInfoProviderImpl();
                }
            }
        }
        return sInstance;
    }

    private AppInfoProviderImpl() {
    }

    @Override
    public int getAppId() {
        return BuildConfig.APP_ID;
    }

    @Override
    public String getAppName() {
        return BuildConfig.APP_NAME;
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /** The label the manifest gives the application (@string/app_name). */
    @Override
    public String getAppLabel() {
        return BuildConfig.APP_NAME;
    }

    /** Version name with the release date and commit of this build, e.g. 2.0.27-20220906-cdab5e752. */
    @Override
    public String getBuildVersion() {
        return BuildConfig.VERSION_NAME + "-" + BuildConfig.releaseTime + "-" + BuildConfig.lastCommitId;
    }
}
