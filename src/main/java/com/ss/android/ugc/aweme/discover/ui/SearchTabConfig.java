package com.ss.android.ugc.aweme.discover.ui;

/**
 * The search result tabs and their order in the pager.
 */
public final class SearchTabConfig {
    public static final int videoTab = 0;
    public static final int userTab = 1;
    public static final int musicTab = 2;
    public static final int challengeTab = 3;

    private SearchTabConfig() {
    }

    public static int getTabCount() {
        return 4;
    }
}
