package com.ss.android.ugc.aweme.framework.services;

/**
 * The signed-in user, as the network and image layers see it.
 */
public interface IUserService {
    boolean isLogin();

    /** The signed-in user's id, or "" when nobody is signed in. */
    String getCurrentUserID();
}
