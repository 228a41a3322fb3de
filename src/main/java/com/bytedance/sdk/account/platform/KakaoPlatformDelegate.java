/*
 * Turns an access token and its expiry from the authorization bundle into a server request for
 * login, bind or profile lookup, chosen by the adapter the Factory supplies. Each request method
 * first parses the bundle into shared fields. It then creates a callback bound to that adapter and
 * keeps it. The matching cancel method cancels that callback and nulls the adapter, so later
 * requests of that kind are skipped.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

/**
 * Sdk Auth 方式的请求代理类
 */
class KakaoPlatformDelegate extends PlatformDelegate {

    private String accessToken;

    /**
     * Token lifetime sent with every request; it is 0 when the bundle has no "expire_in" entry.
     */
    private long expiresIn;

    /**
     * Held so cancelLogin can cancel the pending login request.
     */
    private PlatformLoginAdapter.LoginCallback mLoginCallback;

    private PlatformBindAdapter.BindCallback mBindCallback;

    private PlatformProfileAdapter.ProfileCallback mProfileCallback;

    KakaoPlatformDelegate(PlatformLoginAdapter adapter){
        super(adapter);
    }

    KakaoPlatformDelegate(PlatformBindAdapter adapter){
        super(adapter);
    }

    KakaoPlatformDelegate(PlatformProfileAdapter adapter){
        super(adapter);
    }

    /**
     * 从 Bundle 中解析出授权数据
     */
    private void parseData(Bundle authBundle){
        accessToken = authBundle.getString("access_token");
        // The key read here is "expire_in", with an explicit default of 0; a missing token key
        // leaves accessToken null.
        expiresIn = authBundle.getLong("expire_in", 0L);
    }

    /**
     * login 方式的网络请求
     */
    @Override
    void requestLogin(Bundle authBundle) {
        // The adapter is null after cancelLogin, and then no request is made.
        if (loginDelegate != null){
            parseData(authBundle);
            // Stored before the call so a cancel issued while the request is pending can reach it.
            mLoginCallback = loginDelegate.new LoginCallback();
            loginDelegate.api.ssoWithAccessTokenLogin(loginDelegate.platformId, loginDelegate.platform,
                    accessToken, expiresIn, loginDelegate.mExtendParam, mLoginCallback);
        }
    }

    @Override
    void requestBind(Bundle authBundle) {
        if (bindDelegate != null){
            parseData(authBundle);
            mBindCallback = bindDelegate.new BindCallback();
            // The same token and expiry as for login are sent, but through the bind API with a
            // BindCallback.
            bindDelegate.api.ssoWithAccessTokenBind(bindDelegate.platformId, bindDelegate.platform,
                    accessToken, expiresIn, bindDelegate.mExtendParam, mBindCallback);
        }
    }

    @Override
    void requestProfile(Bundle authBundle) {
        if (profileAdapter != null){
            parseData(authBundle);
            mProfileCallback = profileAdapter.new ProfileCallback();
            // The profile is fetched by access token through mAccountAPI, passing the parsed
            // expiry.
            profileAdapter.mAccountAPI.getOauthProfileByAccessToken(profileAdapter.platformId,
                    profileAdapter.platform, accessToken, expiresIn, profileAdapter.mExtendParam,
                    mProfileCallback);
        }
    }

    @Override
    void cancelLogin() {
        // Cancel first, then clear both the callback and the adapter so a repeat cancel is
        // harmless and later requests are ignored.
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
     * Lets the caller choose the operation; each method wraps just that one adapter in a new
     * delegate.
     */
    static class Factory implements IFactory {

        @Override
        public PlatformDelegate createLogin(PlatformLoginAdapter loginAdapter) {
            return new KakaoPlatformDelegate(loginAdapter);
        }

        @Override
        public PlatformDelegate createBind(PlatformBindAdapter bindAdapter) {
            return new KakaoPlatformDelegate(bindAdapter);
        }

        @Override
        public PlatformDelegate createProfile(PlatformProfileAdapter profileAdapter) {
            return new KakaoPlatformDelegate(profileAdapter);
        }
    }

}
