package com.ss.android.ugc.aweme.profile.ui;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.profile.model.FollowerDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the per-app follower counts of a user.
 */
public final class FollowerDetailUtils {
    private FollowerDetailUtils() {
    }

    /** The entries worth showing: named, and with at least one follower. */
    public static List<FollowerDetail> filterFollowerDetails(List<FollowerDetail> details) {
        List<FollowerDetail> result = new ArrayList<>();
        if (details == null) {
            return result;
        }
        for (FollowerDetail detail : details) {
            if (detail != null && !TextUtils.isEmpty(detail.getName()) && detail.getFansCount() > 0) {
                result.add(detail);
            }
        }
        return result;
    }

    /** The entry of this app (by package name), or null. */
    public static FollowerDetail getFollowerDetail(List<FollowerDetail> details) {
        if (details == null) {
            return null;
        }
        String packageName = AwemeApplication.getApplication().getPackageName();
        for (FollowerDetail detail : details) {
            if (detail != null && TextUtils.equals(packageName, detail.getPackageName())) {
                return detail;
            }
        }
        return null;
    }
}
