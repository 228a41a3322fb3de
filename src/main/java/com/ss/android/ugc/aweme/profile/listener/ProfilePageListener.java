/*
 * Paging callback pair: canLoadMore reports whether another page exists, and onLoadMore requests
 * it.
 */
package com.ss.android.ugc.aweme.profile.listener;

public interface ProfilePageListener {
    boolean canLoadMore();

    void onLoadMore();
}
