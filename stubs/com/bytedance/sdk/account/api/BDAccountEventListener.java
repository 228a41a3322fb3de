// Stand-in for the maker's passport SDK (not served by any registry).
package com.bytedance.sdk.account.api;

public interface BDAccountEventListener {

    void onReceiveAccountEvent(BDAccountEvent event);
}
