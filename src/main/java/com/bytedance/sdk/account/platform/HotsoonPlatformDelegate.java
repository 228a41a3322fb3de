/*
 * Turns an authorization code from the bundle into a server request for login, bind or profile
 * lookup, chosen by the adapter the Factory supplies. Unlike the token-based delegates, it sends
 * only the code, with a null platform name and 0 for expiry. Each request stores its callback so
 * the matching cancel method can cancel it and then release the adapter.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class HotsoonPlatformDelegate extends PlatformDelegate {

    private String authCode;

    private PlatformLoginAdapter.LoginCallback mLoginCallback;

    private PlatformBindAdapter.BindCallback mBindCallback;

    private PlatformProfileAdapter.ProfileCallback mProfileCallback;

    HotsoonPlatformDelegate(PlatformLoginAdapter adapter){
        super(adapter);
    }

    HotsoonPlatformDelegate(PlatformBindAdapter adapter){
        super(adapter);
    }

    HotsoonPlatformDelegate(PlatformProfileAdapter adapter){
        super(adapter);
    }

    private void parseData(Bundle authBundle){
        // A missing "auth_code" key leaves authCode null, and that null is passed on unchanged.
        authCode = authBundle.getString("auth_code");
    }

    @Override
    void requestLogin(Bundle authBundle) {
        // Returns early after cancelLogin, without creating a callback.
        if (loginDelegate == null){
            return;
        }
        parseData(authBundle);
        mLoginCallback = loginDelegate.new LoginCallback();
        // The platform argument is null and the expiry is 0, so only platformId and the code
        // describe this request.
        loginDelegate.api.ssoWithAuthCodeLogin(loginDelegate.platformId, null, authCode,
                0, loginDelegate.mExtendParam, mLoginCallback);
    }

    @Override
    void requestBind(Bundle authBundle) {
        if (bindDelegate == null){
            return;
        }
        parseData(authBundle);
        mBindCallback = bindDelegate.new BindCallback();
        // Same shape as the login call, but it goes through the bind API with a BindCallback.
        bindDelegate.api.ssoWithAuthCodeBind(bindDelegate.platformId, null, authCode,
                0, bindDelegate.mExtendParam, mBindCallback);
    }

    @Override
    void requestProfile(Bundle authBundle) {
        if (profileAdapter == null){
            return;
        }
        parseData(authBundle);
        mProfileCallback = profileAdapter.new ProfileCallback();
        // Profile lookup here goes through mInformationAPI by code, not through mAccountAPI by
        // token as in the token-based delegates.
        profileAdapter.mInformationAPI.getOauthProfileByCode(profileAdapter.platformId, null,
                authCode, 0, profileAdapter.mExtendParam, mProfileCallback);
    }

    @Override
    void cancelLogin() {
        // Cancel the pending callback, then drop the adapter so later requestLogin calls return
        // early.
        if (mLoginCallback != null){
            mLoginCallback.cancel();
            mLoginCallback = null;
        }
        loginDelegate = null;
    }

    @Override
    void cancelBind() {
        if (mBindCallback != null){
            mBindCallback.cancel();
            mBindCallback = null;
        }
        bindDelegate = null;
    }

    @Override
    void cancelProfile() {
        if (mProfileCallback != null){
            mProfileCallback.cancel();
            mProfileCallback = null;
        }
        profileAdapter = null;
    }

    /**
     * Each create method returns a fresh delegate holding only the adapter it was given.
     */
    public static class Factory implements PlatformDelegate.IFactory{

        @Override
        public PlatformDelegate createLogin(PlatformLoginAdapter loginAdapter) {
            return new HotsoonPlatformDelegate(loginAdapter);
        }

        @Override
        public PlatformDelegate createBind(PlatformBindAdapter bindAdapter) {
            return new HotsoonPlatformDelegate(bindAdapter);
        }

        @Override
        public PlatformDelegate createProfile(PlatformProfileAdapter profileAdapter) {
            return new HotsoonPlatformDelegate(profileAdapter);
        }

    }
}
