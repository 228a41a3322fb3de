/*
 * Describes one sign-in platform: its name, icon and label resources, UI selection flags, and the
 * linked account's nickname, avatar, uid and token expiry. Two shared static items are defined,
 * and getByName searches the ALL array. Profile parsing creates a new item for each connected
 * account but writes the mobile number into the shared MOBILE item.
 */
package com.ss.android.sdk.data;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.newmedia.R;

public class PlatformItem {

    public static final PlatformItem TOUTIAO = new PlatformItem("toutiao", R.drawable.icon_sign_toutiao, R.string.ss_pname_toutiao);
    public static final PlatformItem MOBILE = new PlatformItem("mobile", com.ss.android.newmedia.R.drawable.account_icon_mobile, R.string.ss_pname_mobile);
    /**
     * ALL holds a single item, so getByName can return only that one; a lookup of MOBILE's name
     * returns null.
     */
    public static final PlatformItem[] ALL = {TOUTIAO};
    public static final PlatformItem[] THIRD_PARTY = null;
    public int mResource;
    public final String mName;
    public final int mVerbose;
    public boolean mLogin;
    public boolean mSelected;
    public boolean mPublishSelected;
    public String mNickname;
    public String mAvatar;
    public String mPlatformUid;
    /**
     * Absolute expiry time in milliseconds, computed during profile parsing; mExpireIn keeps the
     * raw seconds value as received.
     */
    public long mExpire;
    public long mExpireIn;
    public long mNotTipExpiredTime = -1;
    public boolean mRecommendShowed;

    public PlatformItem(String name, int res, int verbose) {
        mResource = res;
        mName = name;
        mVerbose = verbose;
        mLogin = false;
        mSelected = false;
        mPublishSelected = false;
        mNickname = "";
        mAvatar = null;
        mRecommendShowed = false;
        mPlatformUid = "";
    }

    /**
     * Compares with TextUtils.equals, so a null name matches only an item whose name is null. On
     * no match it logs a warning and returns null, which callers must check for.
     */
    public static PlatformItem getByName(String name) {
        for (PlatformItem p : ALL) {
            if (TextUtils.equals(p.mName, name)) {
                return p;
            }
        }
        Logger.w("PlatformItem", "Could not find platform by name " + name);
        return null;
    }

}
