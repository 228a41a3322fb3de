package com.bytedance.ug.cloud;

import android.util.Log;

import org.json.JSONObject;

/**
 * No event log in the app: the cloud events are only logged.
 */
class MockResolver implements IAppLogResolver {
    @Override
    public void onEventV3(String event, JSONObject params) {
        Log.d("UGCloud", event + " " + params);
    }
}
