/*
 * Runs bind, login and profile lookup for a platform whose result Bundle carries an access token
 * and a secret rather than an auth code. Each request method fills the fields from the bundle
 * through parseData, stores a new callback from the matching adapter and sends the token and
 * secret to that adapter's API. A cancel method cancels the stored callback and nulls the
 * inherited adapter field, and after that the matching request does nothing.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

class TwitterPlatformDelegate extends PlatformDelegate {
    private String authToken;
    private String id;
    private PlatformBindAdapter.BindCallback mBindCallback;
    private PlatformLoginAdapter.LoginCallback mLoginCallback;
    private PlatformProfileAdapter.ProfileCallback mProfileCallback;
    private String secret;
    private String userName;

    /**
     * The request methods send only authToken and secret, and either one is null when its key is
     * absent. The id and userName values are stored but not read here.
     */
    private void parseData(Bundle data) {
        this.authToken = data.getString("auth_token");
        this.id = data.getString("id");
        this.userName = data.getString("user_name");
        this.secret = data.getString("secret");
    }

    TwitterPlatformDelegate(PlatformLoginAdapter adapter) {
        super(adapter);
    }

    TwitterPlatformDelegate(PlatformProfileAdapter adapter) {
        super(adapter);
    }

    TwitterPlatformDelegate(PlatformBindAdapter adapter) {
        super(adapter);
    }

    /**
     * Cancels any pending bind callback, then clears the bind adapter so later requestBind calls
     * are skipped.
     */
    void cancelBind() {
        if (this.mBindCallback != null) {
            this.mBindCallback.cancel();
            this.mBindCallback = null;
        }
        this.bindDelegate = null;
    }

    void cancelLogin() {
        if (this.mLoginCallback != null) {
            this.mLoginCallback.cancel();
            this.mLoginCallback = null;
        }
        this.loginDelegate = null;
    }

    void cancelProfile() {
        if (this.mProfileCallback != null) {
            this.mProfileCallback.cancel();
            this.mProfileCallback = null;
        }
        this.profileAdapter = null;
    }

    void requestBind(Bundle params) {
        if (this.bindDelegate != null) {
            parseData(params);
            // A fresh callback is kept for each request so cancelBind can cancel the latest one.
            this.mBindCallback = this.bindDelegate.new BindCallback();
            // Token and secret travel as a pair, with 0L in the numeric slot. The login call
            // passes an int 0 in the same position.
            this.bindDelegate.api.ssoWithAccessTokenBind(this.bindDelegate.platformId, this.bindDelegate.platform, this.authToken, this.secret, 0L, this.bindDelegate.mExtendParam, this.mBindCallback);
        }
    }

    void requestLogin(Bundle params) {
        if (this.loginDelegate != null) {
            parseData(params);
            this.mLoginCallback = this.loginDelegate.new LoginCallback();
            this.loginDelegate.api.ssoWithAccessTokenLogin(this.loginDelegate.platformId, this.loginDelegate.platform, this.authToken, this.secret, 0, this.loginDelegate.mExtendParam, this.mLoginCallback);
        }
    }

    /**
     * Does nothing once cancelProfile has cleared profileAdapter.
     */
    void requestProfile(Bundle params) {
        if (this.profileAdapter != null) {
            parseData(params);
            this.mProfileCallback = this.profileAdapter.new ProfileCallback();
            // Unlike the other two delegates, profile lookup here uses the adapter's mAccountAPI
            // and the access-token variant.
            this.profileAdapter.mAccountAPI.getOauthProfileByAccessToken(this.profileAdapter.platformId, this.profileAdapter.platform, this.authToken, this.secret, 0L, this.profileAdapter.mExtendParam, this.mProfileCallback);
        }
    }

    /**
     * The Factory and its constructor are package-private, so only code in this package can create
     * these delegates.
     */
    static class Factory implements IFactory {
        Factory() {
        }

        public PlatformDelegate createBind(PlatformBindAdapter adapter) {
            return new TwitterPlatformDelegate(adapter);
        }

        public PlatformDelegate createLogin(PlatformLoginAdapter adapter) {
            return new TwitterPlatformDelegate(adapter);
        }

        public PlatformDelegate createProfile(PlatformProfileAdapter adapter) {
            return new TwitterPlatformDelegate(adapter);
        }
    }
}
