/*
 * Turns the Bundle returned by the LINE sign-in step into a login, bind or profile call to the
 * account API, using only the access token. The nested Factory builds one instance per adapter
 * kind. Each request method reads the token into a field, creates a callback bound to its adapter,
 * keeps it, and starts the call. The cancel methods cancel that kept callback and drop the
 * adapter, so a later request of the same kind does nothing.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

class LinePlatformDelegate extends PlatformDelegate {
    /**
     * Filled by parseData just before each request. Bundle.getString yields null when the
     * access_token key is absent, and that null is passed on unchanged.
     */
    private String accessToken;
    private PlatformBindAdapter.BindCallback mBindCallback;
    private PlatformLoginAdapter.LoginCallback mLoginCallback;
    private PlatformProfileAdapter.ProfileCallback mProfileCallback;

    private void parseData(Bundle result) {
        this.accessToken = result.getString("access_token");
    }

    LinePlatformDelegate(PlatformLoginAdapter adapter) {
        super(adapter);
    }

    LinePlatformDelegate(PlatformBindAdapter adapter) {
        super(adapter);
    }

    LinePlatformDelegate(PlatformProfileAdapter adapter) {
        super(adapter);
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void requestLogin(Bundle data) {
        if (this.loginDelegate != null) {
            parseData(data);
            // A fresh callback is created for each request and stored so cancelLogin can reach it.
            // 0L is sent as the expiry because only the token is read from LINE's result.
            this.mLoginCallback = this.loginDelegate.new LoginCallback();
            this.loginDelegate.api.ssoWithAccessTokenLogin(this.loginDelegate.platformId, this.loginDelegate.platform, this.accessToken, 0L, this.loginDelegate.mExtendParam, this.mLoginCallback);
        }
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void requestBind(Bundle data) {
        if (this.bindDelegate != null) {
            parseData(data);
            this.mBindCallback = this.bindDelegate.new BindCallback();
            this.bindDelegate.api.ssoWithAccessTokenBind(this.bindDelegate.platformId, this.bindDelegate.platform, this.accessToken, 0L, this.bindDelegate.mExtendParam, this.mBindCallback);
        }
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void requestProfile(Bundle data) {
        if (this.profileAdapter != null) {
            parseData(data);
            this.mProfileCallback = this.profileAdapter.new ProfileCallback();
            // Unlike the QQ delegate, the profile lookup here goes through the adapter's
            // mAccountAPI.
            this.profileAdapter.mAccountAPI.getOauthProfileByAccessToken(this.profileAdapter.platformId, this.profileAdapter.platform, this.accessToken, 0L, this.profileAdapter.mExtendParam, this.mProfileCallback);
        }
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void cancelLogin() {
        // The callback is cancelled before the adapter is dropped, and the field is nulled
        // afterwards so a second cancel skips it. Nulling loginDelegate makes requestLogin a no-op
        // from then on.
        if (this.mLoginCallback != null) {
            this.mLoginCallback.cancel();
            this.mLoginCallback = null;
        }
        this.loginDelegate = null;
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void cancelBind() {
        if (this.mBindCallback != null) {
            this.mBindCallback.cancel();
            this.mBindCallback = null;
        }
        this.bindDelegate = null;
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void cancelProfile() {
        if (this.mProfileCallback != null) {
            this.mProfileCallback.cancel();
            this.mProfileCallback = null;
        }
        this.profileAdapter = null;
    }

    /**
     * Each creator passes its adapter to the matching constructor overload, so the adapter type
     * decides which request kind the instance serves.
     */
    static class Factory implements PlatformDelegate.IFactory {
        @Override // com.bytedance.sdk.account.platform.PlatformDelegate.IFactory
        public PlatformDelegate createLogin(PlatformLoginAdapter adapter) {
            return new LinePlatformDelegate(adapter);
        }

        @Override // com.bytedance.sdk.account.platform.PlatformDelegate.IFactory
        public PlatformDelegate createBind(PlatformBindAdapter adapter) {
            return new LinePlatformDelegate(adapter);
        }

        @Override // com.bytedance.sdk.account.platform.PlatformDelegate.IFactory
        public PlatformDelegate createProfile(PlatformProfileAdapter adapter) {
            return new LinePlatformDelegate(adapter);
        }
    }
}
