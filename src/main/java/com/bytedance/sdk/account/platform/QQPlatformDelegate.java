/*
 * Reads a QQ authorization result (open id, access token and expiry) from a Bundle and forwards
 * the token and expiry to the account API for login, bind or profile lookup. The nested
 * QQLoginFactor builds one instance per adapter kind. Each request method parses the Bundle into
 * fields, creates a callback bound to its adapter, keeps it, and starts the call. The cancel
 * methods cancel the kept callback and clear the adapter, so the matching request method no longer
 * runs.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

import com.bytedance.sdk.account.utils.TypeUtils;

public class QQPlatformDelegate extends PlatformDelegate {
    private String accessToken;
    /**
     * Numeric form of expires_in, which is what the API calls take. parseData gives
     * TypeUtils.parseLong 0L as its default.
     */
    private long exp;
    private String expires;
    private PlatformBindAdapter.BindCallback mBindCallback;
    private PlatformLoginAdapter.LoginCallback mLoginCallback;
    private PlatformProfileAdapter.ProfileCallback mProfileCallback;
    private String openId;

    private void parseData(Bundle result) {
        this.openId = result.getString("openid");
        this.accessToken = result.getString("access_token");
        // expires_in arrives as a string in the Bundle. It is kept as text and also converted into
        // exp.
        this.expires = result.getString("expires_in");
        this.exp = TypeUtils.parseLong(this.expires, 0L);
    }

    QQPlatformDelegate(PlatformLoginAdapter adapter) {
        super(adapter);
    }

    QQPlatformDelegate(PlatformBindAdapter adapter) {
        super(adapter);
    }

    QQPlatformDelegate(PlatformProfileAdapter adapter) {
        super(adapter);
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void requestLogin(Bundle data) {
        if (this.loginDelegate != null) {
            parseData(data);
            this.mLoginCallback = this.loginDelegate.new LoginCallback();
            // Login sends the fixed platform name qzone_sns rather than loginDelegate.platform,
            // while bind and profile send the adapter's own platform value.
            this.loginDelegate.api.ssoWithAccessTokenLogin(this.loginDelegate.platformId, "qzone_sns", this.accessToken, this.exp, this.loginDelegate.mExtendParam, this.mLoginCallback);
        }
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void requestBind(Bundle data) {
        if (this.bindDelegate != null) {
            parseData(data);
            this.mBindCallback = this.bindDelegate.new BindCallback();
            this.bindDelegate.api.ssoWithAccessTokenBind(this.bindDelegate.platformId, this.bindDelegate.platform, this.accessToken, this.exp, this.bindDelegate.mExtendParam, this.mBindCallback);
        }
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void requestProfile(Bundle data) {
        if (this.profileAdapter != null) {
            parseData(data);
            this.mProfileCallback = this.profileAdapter.new ProfileCallback();
            // The profile lookup goes through the adapter's mInformationAPI and passes the parsed
            // expiry along with the token.
            this.profileAdapter.mInformationAPI.getOauthProfileByAccessToken(this.profileAdapter.platformId, this.profileAdapter.platform, this.accessToken, this.exp, this.profileAdapter.mExtendParam, this.mProfileCallback);
        }
    }

    @Override // com.bytedance.sdk.account.platform.PlatformDelegate
    void cancelLogin() {
        // The callback is cancelled first, then its field is nulled, so a repeated cancel skips it
        // and the pending request is no longer referenced. Clearing loginDelegate turns later
        // requestLogin calls into no-ops.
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
    public static class QQLoginFactor implements PlatformDelegate.IFactory {
        @Override // com.bytedance.sdk.account.platform.PlatformDelegate.IFactory
        public PlatformDelegate createLogin(PlatformLoginAdapter adapter) {
            return new QQPlatformDelegate(adapter);
        }

        @Override // com.bytedance.sdk.account.platform.PlatformDelegate.IFactory
        public PlatformDelegate createBind(PlatformBindAdapter adapter) {
            return new QQPlatformDelegate(adapter);
        }

        @Override // com.bytedance.sdk.account.platform.PlatformDelegate.IFactory
        public PlatformDelegate createProfile(PlatformProfileAdapter adapter) {
            return new QQPlatformDelegate(adapter);
        }
    }
}
