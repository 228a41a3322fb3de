// Stand-in for the maker's third-party sign-in SDK (not served by any registry): the base of the
// per-platform delegates, which turn a platform's authorization Bundle into a passport request for
// the one flow (login, bind or profile) whose adapter they were made with.
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public abstract class PlatformDelegate {

    PlatformLoginAdapter loginDelegate;
    PlatformBindAdapter bindDelegate;
    PlatformProfileAdapter profileAdapter;

    PlatformDelegate(PlatformLoginAdapter adapter) {
        loginDelegate = adapter;
    }

    PlatformDelegate(PlatformBindAdapter adapter) {
        bindDelegate = adapter;
    }

    PlatformDelegate(PlatformProfileAdapter adapter) {
        profileAdapter = adapter;
    }

    abstract void requestLogin(Bundle authBundle);

    abstract void requestBind(Bundle authBundle);

    abstract void requestProfile(Bundle authBundle);

    abstract void cancelLogin();

    abstract void cancelBind();

    abstract void cancelProfile();

    /** Makes a platform's delegate for each flow. */
    public interface IFactory {
        PlatformDelegate createLogin(PlatformLoginAdapter loginAdapter);

        PlatformDelegate createBind(PlatformBindAdapter bindAdapter);

        PlatformDelegate createProfile(PlatformProfileAdapter profileAdapter);
    }
}
