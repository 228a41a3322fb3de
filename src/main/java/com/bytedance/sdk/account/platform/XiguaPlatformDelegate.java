/*
 * Turns an authorization result bundle into a server call for whichever bind, login or profile
 * adapter the delegate was built with. Each request method reads the auth code from the bundle,
 * creates a new callback from its adapter, and calls that adapter's API with the adapter's
 * platform id, extend params and the code. The matching cancel method cancels a pending callback
 * and clears the adapter reference, so later requests of that kind do nothing.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class XiguaPlatformDelegate extends PlatformDelegate
{
    /**
     * Overwritten by each request; null when the bundle has no "auth_code" key.
     */
    String authCode;
    private PlatformBindAdapter.BindCallback mBindCallback;
    private PlatformLoginAdapter.LoginCallback mLoginCallback;
    private PlatformProfileAdapter.ProfileCallback mProfileCallback;

    XiguaPlatformDelegate(PlatformBindAdapter adapter)
    {
        super(adapter);
    }

    XiguaPlatformDelegate(PlatformLoginAdapter adapter)
    {
        super(adapter);
    }

    XiguaPlatformDelegate(PlatformProfileAdapter adapter)
    {
        super(adapter);
    }

    private void parseData(Bundle bundle)
    {
        this.authCode = bundle.getString("auth_code");
    }

    void cancelBind()
    {
        if (this.mBindCallback != null)
        {
            // Cancelling before nulling the field makes a second cancel call a no-op.
            this.mBindCallback.cancel();
            this.mBindCallback = null;
        }
        // With this cleared, requestBind skips its whole body.
        this.bindDelegate = null;
    }

    void cancelLogin()
    {
        if (this.mLoginCallback != null)
        {
            this.mLoginCallback.cancel();
            this.mLoginCallback = null;
        }
        this.loginDelegate = null;
    }

    void cancelProfile()
    {
        if (this.mProfileCallback != null)
        {
            this.mProfileCallback.cancel();
            this.mProfileCallback = null;
        }
        // Clearing this makes requestProfile skip its call.
        this.profileAdapter = null;
    }

    void requestBind(Bundle bundle)
    {
        if (this.bindDelegate != null)
        {
            // Must run before the API call, which reads authCode rather than the bundle.
            parseData(bundle);
            // A fresh callback per request is kept in the field so cancelBind can reach it.
            this.mBindCallback = this.bindDelegate.new BindCallback();
            this.bindDelegate.api.ssoWithAuthCodeBind(this.bindDelegate.platformId, null, this.authCode, 0L, this.bindDelegate.mExtendParam, this.mBindCallback);
        }
    }

    void requestLogin(Bundle bundle)
    {
        if (this.loginDelegate != null)
        {
            parseData(bundle);
            this.mLoginCallback = this.loginDelegate.new LoginCallback();
            this.loginDelegate.api.ssoWithAuthCodeLogin(this.loginDelegate.platformId, null, this.authCode, 0L, this.loginDelegate.mExtendParam, this.mLoginCallback);
        }
    }

    void requestProfile(Bundle bundle)
    {
        if (this.profileAdapter != null)
        {
            parseData(bundle);
            // The profile path calls mInformationAPI rather than api, unlike bind and login.
            this.mProfileCallback = this.profileAdapter.new ProfileCallback();
            this.profileAdapter.mInformationAPI.getOauthProfileByCode(this.profileAdapter.platformId, null, this.authCode, 0L, this.profileAdapter.mExtendParam, this.mProfileCallback);
        }
    }

    public static class Factory
            implements PlatformDelegate.IFactory
    {
        /**
         * Each create method returns a new delegate holding only the adapter it was given.
         */
        public PlatformDelegate createBind(PlatformBindAdapter adapter)
        {
            return new XiguaPlatformDelegate(adapter);
        }

        public PlatformDelegate createLogin(PlatformLoginAdapter adapter)
        {
            return new XiguaPlatformDelegate(adapter);
        }

        public PlatformDelegate createProfile(PlatformProfileAdapter adapter)
        {
            return new XiguaPlatformDelegate(adapter);
        }
    }
}
