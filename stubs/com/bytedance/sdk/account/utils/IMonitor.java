// Stand-in for the maker's passport SDK (not served by any registry): where the SDK reports events
// and the signed-in user (TTAccountConfig.getMonitor()).
package com.bytedance.sdk.account.utils;

import org.json.JSONObject;

public interface IMonitor {

    void onEvent(String event, JSONObject params);

    /** Called with the user id and session key on sign-in, and with 0 and "" on sign-out. */
    void setAppLogInfo(long userId, String sessionKey);
}
