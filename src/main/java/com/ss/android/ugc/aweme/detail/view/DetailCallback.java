package com.ss.android.ugc.aweme.detail.view;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * A detail page fed a list of videos: it takes the list, refreshes a shown item and is told
 * while a load runs.
 */
public interface DetailCallback {
    void setAwemeList(List<Aweme> awemes);

    void refreshItem(int position);

    void setLoading(boolean loading);
}
