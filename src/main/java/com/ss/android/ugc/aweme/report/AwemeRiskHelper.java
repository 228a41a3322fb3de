package com.ss.android.ugc.aweme.report;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Checks the risk status of an aweme.
 */
public final class AwemeRiskHelper {
    /**
     * False for a null item or a missing risk model, so callers need no null check.
     */
    public static boolean isVoting(Aweme item) {
        return item != null && item.getAwemeRiskModel() != null && item.getAwemeRiskModel().isVote();
    }
}
