/*
 * Answers the login state and the current user id by asking UserManager's shared instance on each
 * call.
 */
package com.ss.android.ugc.aweme.services;

import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.profile.api.UserManager;

/**
 * IUserService over the SDK's UserManager.
 */
public class UserService implements IUserService {

    @Override
    public boolean isLogin() {
        return UserManager.inst().isLogin();
    }

    @Override
    public String getCurrentUserID() {
        String id = UserManager.inst().getCurUserId();
        // A missing id is returned as an empty string, never null.
        return id == null ? "" : id;
    }
}
