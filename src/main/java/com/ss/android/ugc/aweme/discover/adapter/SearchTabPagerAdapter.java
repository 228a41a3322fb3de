/*
 * Serves the search result tabs as fragment pages, with the page count read from SearchTabConfig
 * at construction. Each page is a search result fragment chosen by comparing its position with the
 * configured user, music, challenge and video tab indices. Every fragment receives the current
 * searchParams in its arguments and its own position as tabIndex. setPrimaryItem keeps track of
 * the fragment now shown.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.SearchParam;
import com.ss.android.ugc.aweme.discover.result.SearchChallengeFragment;
import com.ss.android.ugc.aweme.discover.result.SearchMusicFragment;
import com.ss.android.ugc.aweme.discover.result.SearchUserFragment;
import com.ss.android.ugc.aweme.discover.result.SearchVideoFragment;
import com.ss.android.ugc.aweme.discover.ui.SearchResultFragment;
import com.ss.android.ugc.aweme.discover.ui.SearchTabConfig;

public final class SearchTabPagerAdapter<T extends Fragment> extends CachedFragmentPagerAdapter<T> {
    private T currentFragment;
    private Context context;
    /**
     * Must be assigned before pages are created, since createFragment reads it only at that
     * moment. Fragments built earlier keep the value they received.
     */
    public SearchParam searchParams;

    public SearchTabPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, SearchTabConfig.getTabCount());
        this.context = context;
    }

    @Override // com.ss.android.ugc.aweme.discover.adapter.CachedFragmentPagerAdapter
    protected final Fragment createFragment(int position) {
        SearchParam searchParam = this.searchParams;
        // A position that matches no configured tab falls back to a user fragment, so createItem
        // never receives null from here.
        SearchResultFragment fragment = (position == SearchTabConfig.userTab ? new SearchUserFragment() : position == SearchTabConfig.musicTab ? new SearchMusicFragment() : position == SearchTabConfig.challengeTab ? new SearchChallengeFragment() : position == SearchTabConfig.videoTab ? new SearchVideoFragment() : new SearchUserFragment());
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_key", searchParam);
        fragment.setArguments(bundle);
        fragment.tabIndex = position;
        return fragment;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final CharSequence getPageTitle(int position) {
        if (position == SearchTabConfig.userTab) {
            return this.context.getString(R.string.user);
        }
        if (position == SearchTabConfig.musicTab) {
            return this.context.getString(R.string.music);
        }
        if (position == SearchTabConfig.challengeTab) {
            return this.context.getString(R.string.challenge);
        }
        if (position == SearchTabConfig.videoTab) {
            return this.context.getString(R.string.video);
        }
        // Positions that match no tab get the base PagerAdapter title.
        return super.getPageTitle(position);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast is unchecked; object is whatever instantiateItem returned for this position.
        this.currentFragment = (T) object;
        super.setPrimaryItem(container, position, object);
    }
}
