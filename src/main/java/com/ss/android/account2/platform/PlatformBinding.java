package com.ss.android.account2.platform;

/**
 * A platform the signed-in account can be bound to, with the session's flags for it (the account
 * session's counterpart of PlatformItem): PRIMARY is the "toutiao" account, SECONDARY the "mobile"
 * one. The session keeps one object per platform, so flags set through one array are seen through
 * every array that holds it.
 */
public class PlatformBinding {
    public static final PlatformBinding PRIMARY = new PlatformBinding("toutiao");
    public static final PlatformBinding SECONDARY = new PlatformBinding("mobile");

    public final String name;
    public boolean bound;
    public boolean selected;
    public boolean publishSelected;
    /** The binding was offered to the user once already. */
    public boolean showed;
    /** When the binding's expiry was last shown; -1 keeps it out of "expire_platforms". */
    public long expireTime = -1L;
    /** The account's id on the platform. */
    public String userId = "";
    public long lastUpdateTime;
    public String userName = "";
    public String description = "";
    public String appName = "";

    public PlatformBinding(String name) {
        this.name = name;
    }
}
