package com.ss.android.ugc.aweme.common.widget.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The base of the pagers of fragments (the feed tabs). The pages learn that they are shown through
 * setUserVisibleHint, which the feed fragments act on.
 */
public abstract class FragmentPagerBaseAdapter extends FragmentPagerAdapter {
    public FragmentPagerBaseAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }
}
