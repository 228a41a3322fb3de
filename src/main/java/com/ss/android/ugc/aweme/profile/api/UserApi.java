/*
 * Offers two blocking user calls over ApiClient. updateUser posts one field change paired with the
 * current user's uid and returns a User, and fetchUser reads a User from any URL.
 */
package com.ss.android.ugc.aweme.profile.api;

import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.aweme.app.network.ApiClient;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class UserApi {
    public static User updateUser(String key, String value) throws IOException, JSONException {
        List reqBody = new ArrayList<>();
        // Each update sends exactly two pairs: the current uid, then the single key/value being
        // changed.
        reqBody.add(new BasicNameValuePair("uid", UserManager.inst().getCurUserId()));
        reqBody.add(new BasicNameValuePair(key, value));
        return ApiClient.<User>execute("https://api.example/app/v1/commit/user/", reqBody, User.class, "user");
    }

    public static User fetchUser(String url) {
        return ApiClient.<User>execute(url, User.class, "user", null);
    }
}
