/*
 * Exchanges the auth code from a Bundle for a bind, login or profile result, with one flow per
 * instance chosen by the constructor's adapter type. Each request method parses the bundle through
 * parseData, stores a new callback made by the matching adapter and calls that adapter's API with
 * the code. The cancel methods cancel that callback and clear the inherited adapter field, so
 * later requests of that kind are ignored.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class WeixinPlatformDelegate extends PlatformDelegate {
    private String authCode;
    private PlatformBindAdapter.BindCallback mBindCallback;
    private PlatformLoginAdapter.LoginCallback mLoginCallback;
    private PlatformProfileAdapter.ProfileCallback mProfileCallback;
    private String openId;
    private String state;
    private String url;

    /**
     * All four fields are replaced on each call and become null for missing keys. The request
     * methods send only authCode, while openId, state and url are just stored.
     */
    private void parseData(Bundle data) {
        this.authCode = data.getString("auth_code");
        this.state = data.getString("state");
        this.url = data.getString("url");
        this.openId = data.getString("openId");
    }

    WeixinPlatformDelegate(PlatformLoginAdapter adapter) {
        super(adapter);
    }

    WeixinPlatformDelegate(PlatformProfileAdapter adapter) {
        super(adapter);
    }

    WeixinPlatformDelegate(PlatformBindAdapter adapter) {
        super(adapter);
    }

    /**
     * Cancels any stored bind callback, then nulls the bind adapter so requestBind stops working.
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

    void requestBind(Bundle data) {
        if (this.bindDelegate != null) {
            parseData(data);
            this.mBindCallback = this.bindDelegate.new BindCallback();
            // Bind and login pass the literal platform name "weixin" instead of the adapter's
            // platform field.
            this.bindDelegate.api.ssoWithAuthCodeBind(this.bindDelegate.platformId, "weixin", this.authCode, 0L, this.bindDelegate.mExtendParam, this.mBindCallback);
        }
    }

    void requestLogin(Bundle data) {
        if (this.loginDelegate != null) {
            parseData(data);
            this.mLoginCallback = this.loginDelegate.new LoginCallback();
            // The login call passes an int 0 where bind and profile pass 0L.
            this.loginDelegate.api.ssoWithAuthCodeLogin(this.loginDelegate.platformId, "weixin", this.authCode, 0, this.loginDelegate.mExtendParam, this.mLoginCallback);
        }
    }

    void requestProfile(Bundle data) {
        if (this.profileAdapter != null) {
            parseData(data);
            this.mProfileCallback = this.profileAdapter.new ProfileCallback();
            // Profile lookup takes the platform name from the adapter's field and uses
            // mInformationAPI.
            this.profileAdapter.mInformationAPI.getOauthProfileByCode(this.profileAdapter.platformId, this.profileAdapter.platform, this.authCode, 0L, this.profileAdapter.mExtendParam, this.mProfileCallback);
        }
    }

    /**
     * Each create method returns a new delegate holding only the adapter for its own flow.
     */
    public static class Factory implements IFactory {
        public Factory() {
        }

        public PlatformDelegate createBind(PlatformBindAdapter adapter) {
            return new WeixinPlatformDelegate(adapter);
        }

        public PlatformDelegate createLogin(PlatformLoginAdapter adapter) {
            return new WeixinPlatformDelegate(adapter);
        }

        public PlatformDelegate createProfile(PlatformProfileAdapter adapter) {
            return new WeixinPlatformDelegate(adapter);
        }
    }
}
