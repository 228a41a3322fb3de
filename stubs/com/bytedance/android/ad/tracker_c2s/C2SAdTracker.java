// Stand-in for the maker's ad tracker SDK (not served by any registry): the client-to-server
// tracker, here only the holder of its setting (ads are not served, so nothing is tracked).
package com.bytedance.android.ad.tracker_c2s;

import com.bytedance.android.ad.tracker_c2s.setting.C2SSetting;

public class C2SAdTracker {

    private final C2SSetting mSetting = new C2SSetting();

    public C2SSetting getSetting() {
        return mSetting;
    }
}
