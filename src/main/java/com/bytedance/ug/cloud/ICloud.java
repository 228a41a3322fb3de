package com.bytedance.ug.cloud;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * An SDK's channel to the UG self-check cloud: reports the result of one setup check (action).
 */
public interface ICloud {
    ICloud addInterceptor(Interceptor interceptor);

    void uploadAction(String actionId, int result, String msg, Bundle bundle);

    void uploadAction(String actionId, int result, String msg, JSONObject extra);
}
