// Stand-in for the maker's ad tracker SDK (not served by any registry): the SDK's entry point. Ads
// are not served here, so the SDK is never initialised and holds no common parameters.
package com.bytedance.android.ad.adtracker;

public final class AdTrackerSDKImpl {

    private static final AdTrackerSDKImpl INSTANCE = new AdTrackerSDKImpl();

    private CommonParams mCommonParams;

    private AdTrackerSDKImpl() {
    }

    public static AdTrackerSDKImpl getInstance() {
        return INSTANCE;
    }

    /** null until the SDK is initialised. */
    public CommonParams getCommonParams() {
        return mCommonParams;
    }
}
