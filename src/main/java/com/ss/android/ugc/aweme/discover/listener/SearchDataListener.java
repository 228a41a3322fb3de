package com.ss.android.ugc.aweme.discover.listener;

/**
 * Told when a search list has taken new results.
 */
public interface SearchDataListener {
    void onDataLoaded();
}
