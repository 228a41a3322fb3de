/*
 * Static helpers for profile display: an age from a birthday string, which follower count to show,
 * whether a user is the logged-in one, and whether a user has any verification.
 */
package com.ss.android.ugc.aweme.profile.util;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.model.FollowerDetail;
import com.ss.android.ugc.aweme.profile.ui.FollowerDetailUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class ProfileUtils {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static int calculateAge(String birthday) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(DATE_FORMAT.parse(birthday));

            // The age is only the difference of calendar years, so month and day are ignored and a
            // birthday late in the year is counted a year early.
            return Calendar.getInstance().get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable birthday yields 0.
        return 0;
    }

    public static int getFollowerCountForDisplay(User user) {
        if (user == null) {
            return 0;
        }
        boolean showFollowersDetail = false;
        // The fans count is a candidate only above 10 and only when the user has follower details.
        if (user.getFansCount() > 10 && !CollectionUtils.isEmpty(user.getFollowerDetailList())) {
            List<FollowerDetail> list = FollowerDetailUtils.filterFollowerDetails(user.getFollowerDetailList());
            // At least two entries must remain after filtering; with a fans count of 50, two
            // entries return 50, while one entry falls back to getFollowerCount().
            showFollowersDetail = !CollectionUtils.isEmpty(list) && list.size() > 1;
        }
        if (showFollowersDetail) {
            return user.getFansCount();
        } else {
            return user.getFollowerCount();
        }
    }

    /**
     * 判断 user 是否是当前登录用户
     */
    public static boolean isCurrentUser(User user) {
        // TextUtils.equals treats two nulls as equal, so a null uid matches when no current user
        // id is set.
        return TextUtils.equals(user.getUid(), UserManager.inst().getCurUserId());
    }

    /**
     * Whether the user carries a verification: the verified flag, or a personal or enterprise
     * verification text.
     */
    public static boolean isVerified(User user) {
        return user.isVerified() || !TextUtils.isEmpty(user.getCustomVerify())
                || !TextUtils.isEmpty(user.getEnterpriseVerifyReason());
    }

}
