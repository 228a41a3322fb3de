/*
 * Builds a user entity of type T from one JSON object or two, and may throw JSONException.
 */
package com.bytedance.sdk.account.user;

import org.json.JSONException;
import org.json.JSONObject;

public interface IBDAccountEntityFactory<T extends IBDAccountUserEntity> {
    T parseUserInfo(JSONObject jSONObject) throws JSONException;

    T parseUserInfo(JSONObject jSONObject, JSONObject jSONObject2) throws JSONException;
}
