/*
 * Turns a Bundle of authorization results into a server call for bind, login or profile lookup,
 * with the flow set by the adapter given to the constructor. Each request method reads the bundle
 * into fields through parseData, stores a new callback made from the matching adapter, and passes
 * the auth code to that adapter's API object. The matching cancel method cancels the stored
 * callback and clears the inherited adapter field, after which a request of that kind does
 * nothing. Factory builds a separate instance for each flow.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class TouTiaoPlatformDelegate extends PlatformDelegate {
    private String authCode;
    private String grantedPermission;
    private PlatformBindAdapter.BindCallback mBindCallback;
    private PlatformLoginAdapter.LoginCallback mLoginCallback;
    private PlatformProfileAdapter.ProfileCallback mProfileCallback;
    private String state;

    /**
     * Overwrites all three fields on every call, and a key missing from the bundle leaves its
     * field null. Of these fields, only authCode is read by the request methods.
     */
    private void parseData(Bundle data) {
        this.authCode = data.getString("auth_code");
        this.state = data.getString("state");
        this.grantedPermission = data.getString("grantedPermissions");
    }

    TouTiaoPlatformDelegate(PlatformBindAdapter adapter) {
        super(adapter);
    }

    TouTiaoPlatformDelegate(PlatformLoginAdapter adapter) {
        super(adapter);
    }

    TouTiaoPlatformDelegate(PlatformProfileAdapter adapter) {
        super(adapter);
    }

    /**
     * Cancels the pending bind callback if there is one, then clears the bind adapter so
     * requestBind skips its work. Because of the null check and reset, a second call does not
     * cancel the same callback again.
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
            // The callback is an inner instance of the bind adapter, and it is kept in a field so
            // cancelBind can reach it.
            this.mBindCallback = this.bindDelegate.new BindCallback();
            // Platform id, platform name and extra parameters all come from the bind adapter, and
            // the literal 0 fills the API's numeric argument.
            this.bindDelegate.api.ssoWithAuthCodeBind(this.bindDelegate.platformId, this.bindDelegate.platform, this.authCode, 0, this.bindDelegate.mExtendParam, this.mBindCallback);
        }
    }

    void requestLogin(Bundle params) {
        if (this.loginDelegate != null) {
            parseData(params);
            this.mLoginCallback = this.loginDelegate.new LoginCallback();
            // The adapter's isShareLogin flag picks shareLogin, which takes the auth code first,
            // over the ordinary auth-code login.
            if (this.loginDelegate.isShareLogin) {
                this.loginDelegate.api.shareLogin(this.authCode, this.loginDelegate.platformId, this.loginDelegate.platform, this.loginDelegate.mExtendParam, this.mLoginCallback);
            } else {
                this.loginDelegate.api.ssoWithAuthCodeLogin(this.loginDelegate.platformId, this.loginDelegate.platform, this.authCode, 0, this.loginDelegate.mExtendParam, this.mLoginCallback);
            }
        }
    }

    void requestProfile(Bundle params) {
        if (this.profileAdapter != null) {
            parseData(params);
            this.mProfileCallback = this.profileAdapter.new ProfileCallback();
            // Profile lookup goes through the adapter's mInformationAPI rather than an api field,
            // using the same auth code.
            this.profileAdapter.mInformationAPI.getOauthProfileByCode(this.profileAdapter.platformId, this.profileAdapter.platform, this.authCode, 0, this.profileAdapter.mExtendParam, this.mProfileCallback);
        }
    }

    /**
     * Each create method wraps the given adapter in a new delegate, so callbacks and parsed fields
     * are never shared between flows.
     */
    public static class Factory implements IFactory {
        public Factory() {
        }

        public PlatformDelegate createBind(PlatformBindAdapter adapter) {
            return new TouTiaoPlatformDelegate(adapter);
        }

        public PlatformDelegate createLogin(PlatformLoginAdapter adapter) {
            return new TouTiaoPlatformDelegate(adapter);
        }

        public PlatformDelegate createProfile(PlatformProfileAdapter adapter) {
            return new TouTiaoPlatformDelegate(adapter);
        }
    }
}
