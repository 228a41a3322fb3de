package com.ss.android.ugc.aweme.profile.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The profile page's tabs (posts, likes). It holds the page's own lists by reference, so the page
 * fills them and calls notifyDataSetChanged. A tab is kept by its type, so the same type finds its
 * fragment again after the pages are rebuilt.
 */
public class ProfileFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<Integer> tabTypes;

    public ProfileFragmentAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments, List<Integer> tabTypes) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.tabTypes = tabTypes;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        if (position < tabTypes.size()) {
            return tabTypes.get(position);
        }
        return position;
    }
}
