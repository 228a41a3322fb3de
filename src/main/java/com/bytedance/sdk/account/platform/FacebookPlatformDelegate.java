/*
 * Turns an access token from the authorization bundle into a server request for login, bind or
 * profile lookup. Which one depends on the adapter the Factory passed in. Each request method
 * parses the bundle into shared fields, then creates a callback bound to that adapter and keeps
 * it. The matching cancel method later cancels that callback and drops the adapter, after which
 * further requests of that kind do nothing.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

class FacebookPlatformDelegate extends PlatformDelegate {

    private String accessToken;

    private String userId;

    /**
     * Read from "expires_in"; Bundle.getLong gives 0 when the key is absent.
     */
    private long expiresIn;

    /**
     * Kept only so cancelLogin can cancel the pending login request.
     */
    private PlatformLoginAdapter.LoginCallback mLoginCallback;

    private PlatformBindAdapter.BindCallback mBindCallback;

    private PlatformProfileAdapter.ProfileCallback mProfileCallback;

    FacebookPlatformDelegate(PlatformLoginAdapter adapter) {
        super(adapter);
    }

    FacebookPlatformDelegate(PlatformBindAdapter adapter) {
        super(adapter);
    }

    FacebookPlatformDelegate(PlatformProfileAdapter adapter) {
        super(adapter);
    }

    /**
     * Overwrites the fields on every call, so each request uses only the newest bundle; missing
     * string keys give null.
     */
    private void parseData(Bundle authBundle) {
        accessToken = authBundle.getString("access_token");
        userId = authBundle.getString("user_id");
        expiresIn = authBundle.getLong("expires_in");
    }

    @Override
    void requestLogin(Bundle authBundle) {
        // Null after cancelLogin has run, so a request arriving after cancellation is ignored.
        if (loginDelegate != null) {
            parseData(authBundle);
            // The callback is an inner instance bound to this particular adapter, and it is stored
            // before the request starts so a cancel can reach it.
            mLoginCallback = loginDelegate.new LoginCallback();
            loginDelegate.api.ssoWithAccessTokenLogin(loginDelegate.platformId, loginDelegate.platform,
                    accessToken, expiresIn, loginDelegate.mExtendParam, mLoginCallback);
        }
    }

    @Override
    void requestBind(Bundle authBundle) {
        if (bindDelegate != null) {
            parseData(authBundle);
            mBindCallback = bindDelegate.new BindCallback();
            bindDelegate.api.ssoWithAccessTokenBind(bindDelegate.platformId, bindDelegate.platform,
                    accessToken, expiresIn, bindDelegate.mExtendParam, mBindCallback);
        }
    }

    @Override
    void requestProfile(Bundle authBundle) {
        if (profileAdapter != null) {
            parseData(authBundle);
            mProfileCallback = profileAdapter.new ProfileCallback();
            profileAdapter.mAccountAPI.getOauthProfileByAccessToken(profileAdapter.platformId,
                    profileAdapter.platform, accessToken, expiresIn, profileAdapter.mExtendParam,
                    mProfileCallback);
        }
    }

    @Override
    void cancelLogin() {
        // Cancel the pending callback first, then clear the adapter so later requestLogin calls
        // skip the request.
        if (mLoginCallback != null) {
            mLoginCallback.cancel();
            mLoginCallback = null;
        }
        loginDelegate = null;
    }

    @Override
    void cancelBind() {
        if (mBindCallback != null) {
            mBindCallback.cancel();
            mBindCallback = null;
        }
        bindDelegate = null;
    }

    @Override
    void cancelProfile() {
        if (mProfileCallback != null) {
            mProfileCallback.cancel();
            mProfileCallback = null;
        }
        profileAdapter = null;
    }

    /**
     * Each create method returns a new delegate that holds only the adapter it was given.
     */
    static class Factory implements IFactory {

        @Override
        public PlatformDelegate createLogin(PlatformLoginAdapter loginAdapter) {
            return new FacebookPlatformDelegate(loginAdapter);
        }

        @Override
        public PlatformDelegate createBind(PlatformBindAdapter bindAdapter) {
            return new FacebookPlatformDelegate(bindAdapter);
        }

        @Override
        public PlatformDelegate createProfile(PlatformProfileAdapter profileAdapter) {
            return new FacebookPlatformDelegate(profileAdapter);
        }
    }
}
