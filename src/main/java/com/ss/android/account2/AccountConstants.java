package com.ss.android.account2;

public final class AccountConstants {
    /**
     * Never assigned in this class, so it is null until other code sets it.
     */
    public static String defaultHost;

    /** The app id the sign-in requests carry; set at start-up from the SDK's aid (MainInitTask). */
    public static String appId;
}
