package com.ss.android.ugc.aweme.music.util;

import androidx.fragment.app.Fragment;

/**
 * A page of the profile pager (a user's posts or likes). The profile screen refreshes every page
 * after a change and asks the shown page for its next page when the user reaches the end.
 */
public abstract class ProfileTabFragment extends Fragment {

    /** Loads the page again from its first item. */
    public abstract void refresh();

    /** Whether a next page can be asked for now (there is one, and none is loading). */
    public abstract boolean canLoadMore();

    /** Asks for the next page. */
    public abstract void onLoadMore();

    /** Brings the page back to its start (scrolled to the first item) when the pager changes page. */
    public abstract void reset();
}
