// Stand-in for the maker's passport SDK (not served by any registry): a user record as the passport
// returned it (AbsAccountUserEntity in the tree extends it).
package com.bytedance.sdk.account.user;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * rawData is the JSON the record was built from; userData is the user object inside it (the second
 * constructor argument, else rawData's "data" object, else rawData itself).
 */
public class IBDAccountUserEntity {

    public JSONObject rawData;
    private JSONObject userData;

    public IBDAccountUserEntity() {
    }

    public IBDAccountUserEntity(JSONObject rawData) {
        this(rawData, null);
    }

    public IBDAccountUserEntity(JSONObject rawData, JSONObject userData) {
        this.rawData = rawData;
        if (userData == null && rawData != null) {
            userData = rawData.optJSONObject("data");
            if (userData == null) {
                userData = rawData;
            }
        }
        this.userData = userData;
    }

    public JSONObject getUserData() {
        return userData;
    }

    /** Subclasses read their fields from getUserData(); a record without user data is malformed. */
    public void extract() throws JSONException {
        if (userData == null) {
            throw new JSONException("no user data");
        }
    }
}
