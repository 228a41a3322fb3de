/*
 * Shows search results as a list of tabs on the left beside a ViewPager2 of category pages. The
 * starting tab index arrives as the "search_type" argument from newInstance and is read in
 * onAttach. Once the activity-scoped SearchViewModel is available, that index picks both the
 * highlighted tab and the first page shown. Tab clicks then keep the highlighted tab and the
 * visible page in step, and swiping is turned off, so pages change only through the tabs. Views
 * found in onViewCreated are given their adapters in onActivityCreated, which runs after it.
 */
package com.bytedance.auto.lite.search.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.base.ui.adapter.CommonTabAdapter;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.ui.vm.SearchViewModel;

import java.util.ArrayList;

public class ResultFragment extends Fragment {

    private static final String TAG = "ResultFragment";

    /**
     * Number of pages kept alive on each side of the current page.
     */
    private static final int PAGE_LIMIT = 4;

    private SearchViewModel mViewModel;

    private ViewPager2 mSearchViewPager;
    private RecyclerView mTabLeft;

    private final CommonTabAdapter searchTabAdapter = new CommonTabAdapter();
    /**
     * Stays 0 when no arguments or no search_type key were given.
     */
    private int resultSearchType = 0;


    public static ResultFragment newInstance(int searchType) {
        ResultFragment fragment = new ResultFragment();

        Bundle args = new Bundle();
        args.putInt("search_type", searchType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            resultSearchType = bundle.getInt("search_type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.result_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTabLeft = view.findViewById(R.id.search_tab_recyclerview);
        mSearchViewPager = view.findViewById(R.id.search_viewpager);
        // Swiping is turned off so the pager moves only when a tab is clicked.
        mSearchViewPager.setUserInputEnabled(false);
        mSearchViewPager.setOffscreenPageLimit(PAGE_LIMIT);
        mTabLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The extra left tab view is shown only on the GQ channel.
        if (AndroidUtils.isGQChannel()) {
            View gqView = view.findViewById(R.id.gq_left_tab_view);
            gqView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoping the view model to the activity shares one instance with the activity and its
        // other fragments.
        mViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        mTabLeft.setAdapter(searchTabAdapter);
        observeTab();
        setListener();
    }

    private void observeTab() {
        // The same list sizes the pager in getItemCount, so there is one page per tab.
        ArrayList tabLists = mViewModel.initTab();
        searchTabAdapter.setList(tabLists);
        searchTabAdapter.setCurrentPos(resultSearchType);
        // Page fragments are created under this fragment's child manager and view lifecycle.
        mSearchViewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(),
                getViewLifecycleOwner().getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Positions 0 to 2 map to fixed categories, and any position from 3 up opens the
                // user page.
                switch (position) {
                    case 0:
                        return SearchTabFragment.newInstance("search_douyin");
                    case 1:
                        return SearchTabFragment.newInstance("search_video");
                    case 2:
                        return SearchTabFragment.newInstance("search_audio");
                    default:
                        return SearchTabFragment.newInstance("search_user");
                }
            }

            @Override
            public int getItemCount() {
                return tabLists.size();
            }
        });
        // Passing false jumps straight to the starting page without a scroll animation.
        mSearchViewPager.setCurrentItem(resultSearchType, false);
    }

    private void setListener() {
        searchTabAdapter.setOnItemViewClickListener((v, pos) -> {
            // The tab highlight is updated first, then the page at the same index is shown without
            // animation.
            searchTabAdapter.setCurrentPos(pos);
            mSearchViewPager.setCurrentItem(pos, false);
        });
    }
}
