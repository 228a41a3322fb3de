// Stand-in for the maker's common app SDK (not served by any registry): what the app tells applog
// and device register about itself. No getDeviceId(): the app's Application implements this, and
// Context.getDeviceId() (int, API 34) takes that name.
package com.ss.android.common;

import android.content.Context;

public interface AppContext {

    String getAppName();

    String getStringAppName();

    String getVersion();

    String getManifestVersion();

    int getVersionCode();

    int getManifestVersionCode();

    int getUpdateVersionCode();

    long getAbFlag();

    String getAbVersion();

    String getAbGroup();

    String getAbFeature();

    String getTweakedChannel();

    String getFeedbackAppKey();

    String getChannel();

    String getAbClient();

    int getAid();

    Context getContext();
}
