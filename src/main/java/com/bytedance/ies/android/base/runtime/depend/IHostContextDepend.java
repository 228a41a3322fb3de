package com.bytedance.ies.android.base.runtime.depend;

import android.app.Application;
import android.content.Context;

/** What the host app tells the runtime about itself. */
public interface IHostContextDepend {
    Application getApplication();

    Context getApplicationContext();

    boolean isDebuggable();

    int getAppId();

    String getDeviceId();

    String getVersionName();

    /** The colour scheme of the host's screens ("white" or "black"). */
    String getSkinType();
}
