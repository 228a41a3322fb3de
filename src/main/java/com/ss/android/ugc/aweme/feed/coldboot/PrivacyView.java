package com.ss.android.ugc.aweme.feed.coldboot;

import androidx.core.util.Pair;

import com.ss.android.ugc.aweme.common.BaseView;

public interface PrivacyView extends BaseView {
    /**
     * Called with the result pair; failures go to onError instead.
     */
    void onCountResult(Pair<String, Integer> pair);

    void onError(Exception e);

    /** The page the item is shown on (FeedDetailData's page type). */
    int getPageType();
}
