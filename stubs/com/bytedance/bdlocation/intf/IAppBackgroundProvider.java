// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): tells
// the SDK whether the app is in the background, and when that changes.
package com.bytedance.bdlocation.intf;

public interface IAppBackgroundProvider {
    boolean isBackground();

    void addCallback(Callback callback);

    interface Callback {
        void onAppBackgroundSwitch(boolean isBackground);
    }
}
