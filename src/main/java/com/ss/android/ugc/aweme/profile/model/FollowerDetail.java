/*
 * Gson fills the four fields from one entry of a user's followers_detail list; after parsing, only
 * the count can change, through setFansCount.
 */
package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's followers on one of the maker's apps (name and count).
 */
public class FollowerDetail implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("package_name")
    private String packageName;
    /**
     * 0 when the entry has no fans_count key.
     */
    @SerializedName("fans_count")
    private int fansCount;

    public String getName() {
        return name;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
}
