/*
 * Builds an account user entity that adds a user name, avatar URL and description to the base user
 * fields. The extract() override and both factory methods fill these fields through one shared
 * static helper. The override reads them from getUserData(), while the factory reads them from the
 * first JSON object it receives, even when a separate userData object is passed.
 */
package com.ss.android.account;

import com.bytedance.sdk.account.user.IBDAccountEntityFactory;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class AbsAccountUserEntity extends IBDAccountUserEntity {

    public String userName;
    public String avatarUrl;
    public String description;

    public AbsAccountUserEntity() {
        super();
    }

    public AbsAccountUserEntity(JSONObject jsonObject) {
        super(jsonObject);
    }

    public AbsAccountUserEntity(JSONObject jsonObject, JSONObject userData) {
        super(jsonObject, userData);
    }

    @Override
    public void extract() throws JSONException {
        // Base fields are extracted before this subclass reads its own from getUserData().
        super.extract();
        extract(this, getUserData());
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getUserName() {
        return userName;
    }


    private static void extract(AbsAccountUserEntity absAccountUserEntity, JSONObject jsonObject) {
        // "name" wins over "username" when both keys exist. If neither key exists, userName keeps
        // its previous value, while avatarUrl and description are always overwritten with
        // optString's default.
        if (jsonObject.has("name")) {
            absAccountUserEntity.userName = jsonObject.optString("name");
        } else if (jsonObject.has("username")) {
            absAccountUserEntity.userName = jsonObject.optString("username");
        }
        absAccountUserEntity.avatarUrl = jsonObject.optString("avatar_url");
        absAccountUserEntity.description = jsonObject.optString("description");
    }

    public static class AbsUserInfoFactory implements IBDAccountEntityFactory {
        public AbsUserInfoFactory() {
        }

        @Override
        public IBDAccountUserEntity parseUserInfo(JSONObject jsonObject) {
            AbsAccountUserEntity absAccountUserEntity = new AbsAccountUserEntity(jsonObject);
            AbsAccountUserEntity.extract(absAccountUserEntity, jsonObject);
            return absAccountUserEntity;
        }

        @Override
        public IBDAccountUserEntity parseUserInfo(JSONObject jsonObject, JSONObject userData) {
            AbsAccountUserEntity absAccountUserEntity = new AbsAccountUserEntity(jsonObject, userData);
            // In this overload the extra fields still come from jsonObject, not userData.
            AbsAccountUserEntity.extract(absAccountUserEntity, jsonObject);
            return absAccountUserEntity;
        }
    }

}
