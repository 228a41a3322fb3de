package com.ss.android.ugc.aweme.analytics;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * The ids the play and click logs carry for a video: its group id (the video's own id) and its
 * author's id; "" for a missing video or author.
 */
public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    public static String getGroupId(Aweme aweme) {
        return aweme == null || aweme.getAid() == null ? "" : aweme.getAid();
    }

    public static String getAuthorId(Aweme aweme) {
        return aweme == null || aweme.getAuthorUid() == null ? "" : aweme.getAuthorUid();
    }
}
