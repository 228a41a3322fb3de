/*
 * Answers the ad container's questions about the host app by reading AwemeApplication and TeaAgent
 * on each call, with nothing cached.
 */
package com.ss.android.ugc.aweme.commercialize.rifle.depend;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend;

/**
 * The app as the ad container (Rifle) sees it: the application, its aid, device id and version.
 */
public class HostContextDepend implements IHostContextDepend {

    @Override
    public Application getApplication() {
        return AwemeApplication.getApplication();
    }

    @Override
    public Context getApplicationContext() {
        Application app = AwemeApplication.getApplication();
        // A missing application gives null here rather than an exception.
        return app == null ? null : app.getApplicationContext();
    }

    @Override
    public boolean isDebuggable() {
        Application app = AwemeApplication.getApplication();
        // The debuggable bit comes from the application's info flags; with no application, the app
        // counts as not debuggable.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public int getAppId() {
        // Unlike the methods above, getInstance is not null-checked here.
        return AwemeApplication.getInstance().getAid();
    }

    @Override
    public String getDeviceId() {
        return TeaAgent.getServerDeviceId();
    }

    @Override
    public String getVersionName() {
        return AwemeApplication.getInstance().getVersion();
    }

    /** The car screens are dark. */
    @Override
    public String getSkinType() {
        // A constant: every caller gets the same skin.
        return "black";
    }
}
