package com.ss.android.ugc.aweme.detail.presenter;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * A detail page's presenter that can itself take a video opened by url away from the page's list.
 */
public interface DetailAwemeChecker {
    boolean canHandle(Aweme aweme);
}
