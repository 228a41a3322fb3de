package com.ss.android.ugc.aweme.discover.ui;

/**
 * The suggestion list of the search box.
 */
public interface SearchSugContract {
    /** What a suggestion row reports back to; the rows only hold it. */
    interface Callback {
    }
}
