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

    /**
     * Whether the user has closed the item's risk warning. The feed offers no control that closes
     * one, so no warning counts as closed and a warned item always shows it.
     */
    public static boolean isWarnClosed(Aweme item) {
        return false;
    }
}
