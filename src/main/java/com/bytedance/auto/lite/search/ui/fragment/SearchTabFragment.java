/*
 * Shows one top-level search category, chosen by the argument string. search_douyin, search_user
 * and any unknown value build a ViewPager2 of SearchChildTabFragment pages from the view model's
 * tab arrays. search_video and search_audio instead list results in this fragment's own
 * RecyclerView, with load-more paging. Keyword, category and results all live in the
 * activity-scoped SearchViewModel. onResume reports the current category and posts the keyword
 * again if it changed. Tab requests arriving through getTabLiveData move the pager and set the
 * matching category.
 */
package com.bytedance.auto.lite.search.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bytedance.auto.lite.dataentity.search.Content;
import com.bytedance.auto.lite.dataentity.search.SearchTab;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.data.SearchRepository;
import com.bytedance.auto.lite.search.databinding.FragmentSearchTabBinding;
import com.bytedance.auto.lite.search.ui.adapter.MultiContentAdapter;
import com.bytedance.auto.lite.search.ui.vm.SearchViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public class SearchTabFragment extends Fragment {

    private static final String TAG = SearchTabFragment.class.getSimpleName();
    private static final int DEF_PAGE_SIZE = 10;
    private static final String ARG_PARAM = "search_tab_page";
    private String mParam;
    private SearchViewModel mViewModel;
    private FragmentSearchTabBinding mBinding;
    private MultiContentAdapter mSearchAdapter;
    /**
     * Keyword this fragment last acted on. onResume compares it with the view model's key.
     */
    private String key = "";
    /**
     * Page offset used only by search_audio. search_video paging reads its offset from the view
     * model instead.
     */
    private int mOffset = 0;

    public SearchTabFragment() {
    }

    public static SearchTabFragment newInstance(String param1) {
        SearchTabFragment fragment = new SearchTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mBinding = FragmentSearchTabBinding.inflate(inflater, container, false);
        // The tab selection listener and the initial empty-view state are set as soon as the
        // binding exists.
        setListener();
        initEmptyView();
        return mBinding.getRoot();
    }

    private void initEmptyView() {
        // Pager categories hide the empty view, because each child page shows its own.
        if ("search_douyin".equals(mParam) || "search_user".equals(mParam)) {
            mBinding.searchEmptyLayout.searchEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, search_douyin with the pager on index 1 sets the category to the type value
        // of mDouYinTabs[1].
        int index = mBinding.searchTabViewpager.getCurrentItem();
        if (mParam.equals("search_douyin")) {
            mViewModel.setCategory(mViewModel.mDouYinTabs[index].getTypeValue());
        } else if (mParam.equals("search_user")) {
            mViewModel.setCategory(mViewModel.mUserTabs[index].getTypeValue());
        } else {
            mViewModel.setCategory(mParam);
        }
        // When the keyword changed while away, pager categories return to the first page. Old rows
        // are then cleared, the keyword is posted again, and key records it.
        if (!key.equals(mViewModel.getSearchKey())) {
            if (mParam.equals("search_douyin") || mParam.equals("search_user")) {
                mBinding.searchTabViewpager.setCurrentItem(0, false);
            }
            if (mSearchAdapter != null && mSearchAdapter.getItemCount() > 0) {
                mSearchAdapter.clearList();
            }
            mViewModel.setSearchKeyword(mViewModel.getSearchKey());
            key = mViewModel.getSearchKey();
        }
    }

    /**
     * The tabs array sets both the page count and each page's category. Using the child fragment
     * manager and the view lifecycle binds the pages to this fragment's view.
     */
    private void initTabs(SearchTab[] tabs) {
        FragmentStateAdapter tabAdapter = new FragmentStateAdapter(getChildFragmentManager(),
                getViewLifecycleOwner().getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return SearchChildTabFragment.newInstance(tabs[position].getTypeValue());
            }

            @Override
            public int getItemCount() {
                return tabs.length;
            }
        };
        mBinding.searchTabViewpager.setAdapter(tabAdapter);
        // Links the tab strip to the pager and labels each tab with its type name.
        new com.google.android.material.tabs.TabLayoutMediator(mBinding.searchTabChild, mBinding.searchTabViewpager,
                (tab, position) -> tab.setText(tabs[position].getTypeName())).attach();
    }

    private void initAdapter() {
        // Swiping is turned off, so pages change only through tab taps or setCurrentItem.
        mBinding.searchTabViewpager.setUserInputEnabled(false);
        mBinding.searchTabRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.searchTabRecycler.setHasFixedSize(true);
        mBinding.searchTabRecycler.setItemAnimator(null);
        mSearchAdapter = new MultiContentAdapter();
        mBinding.searchTabRecycler.setAdapter(mSearchAdapter);
        MultiContentListener listener = new MultiContentListener(getContext(), mSearchAdapter);
        mSearchAdapter.setItemClickListener(listener);
        // Only TOUTIAO_USER requests from result items reach updateTab. Every other type is
        // ignored here.
        listener.setOnTabListener(type -> {
            if (SearchRepository.SearchType.TOUTIAO_USER.getType() == type) {
                mViewModel.updateTab(type);
            }
        });
    }

    /**
     * Maps a requested SearchType value to a pager index and a category. For example, DOUYIN_MUSIC
     * moves to page 2 and sets search_douyin_audio, and TOUTIAO_USER moves to page 1. Values that
     * match no branch change nothing.
     */
    private void observeTab() {
        mViewModel.getTabLiveData().observe(getViewLifecycleOwner(), integer -> {
            if (SearchRepository.SearchType.DOUYIN_USER.getType() == integer) {
                mBinding.searchTabViewpager.setCurrentItem(0, false);
                mViewModel.setCategory("search_douyin_user");
            } else if (SearchRepository.SearchType.DOUYIN_VIDEO.getType() == integer) {
                mBinding.searchTabViewpager.setCurrentItem(1, false);
                mViewModel.setCategory("search_douyin_video");
            } else if (SearchRepository.SearchType.DOUYIN_MUSIC.getType() == integer) {
                mBinding.searchTabViewpager.setCurrentItem(2, false);
                mViewModel.setCategory("search_douyin_audio");
            } else if (SearchRepository.SearchType.TOUTIAO_USER.getType() == integer) {
                mBinding.searchTabViewpager.setCurrentItem(1, false);
                mViewModel.setCategory("search_toudiao_user");
            } else if (SearchRepository.SearchType.DOUYIN_ALL.getType() == integer) {
                mBinding.searchTabViewpager.setCurrentItem(0, false);
                mViewModel.setCategory("search_douyin_all");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        // Only the direct-list categories get this fragment's adapter and keyword observer.
        if ("search_video".equals(mParam) || "search_audio".equals(mParam)) {
            initAdapter();
            observeTouTiaoSearch();
        }
        // Any value other than the four listed falls back to a pager built from mDouYinTabs.
        switch (mParam) {
            case "search_douyin":
                initTabs(mViewModel.mDouYinTabs);
                break;
            case "search_user":
                initTabs(mViewModel.mUserTabs);
                break;
            case "search_video":
                loadXiGuaVideo();
                break;
            case "search_audio":
                loadTouTiaoAudio();
                break;
            default:
                initTabs(mViewModel.mDouYinTabs);
                break;
        }

        observeTab();
        refreshListener();
        // Seeds key so that onResume only acts on a keyword set after this point.
        key = mViewModel.getSearchKey();

    }

    private void observeTouTiaoSearch() {
        mViewModel.getSearchKeywordLiveData(mParam).observe(getViewLifecycleOwner(), s -> {
            if (mSearchAdapter != null && mSearchAdapter.getItemCount() > 0) {
                mSearchAdapter.clearList();
            }
            showLoadingView();
            // search_video resets the offset kept in the view model and calls startTouTiaoSearch.
            // search_audio resets the local mOffset and the no-more-data flag and calls
            // startSearch.
            if ("search_video".equals(mParam)) {
                mViewModel.setCurrentOffset(0);
                mViewModel.startTouTiaoSearch(s, SearchRepository.SearchType.XIGUA_VIDEO, 0);
            } else if ("search_audio".equals(mParam)) {
                mOffset = 0;
                mBinding.searchRefreshLayout.setNoMoreData(false);
                mViewModel.startSearch(s, SearchRepository.SearchType.TOUTIAO_AUDIO, 0);
            }
        });
    }


    /**
     * Handles null and empty batches the same way the child tab does, but always appends with
     * addList.
     */
    private void loadData(List<Content> lists) {
        if (lists == null) {
            mBinding.searchRefreshLayout.finishLoadMore(false);
            if (mSearchAdapter == null || mSearchAdapter.getItemCount() == 0) {
                showEmptyView();
            }
            return;
        } else if (lists.isEmpty()) {
            if (mSearchAdapter != null && mSearchAdapter.getItemCount() > 0) {
                mBinding.searchRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                showEmptyView();
            }
            return;
        }
        if (mBinding.searchEmptyLayout.searchEmptyView.getVisibility() != View.GONE) {
            showListView();
        }

        mSearchAdapter.addList(lists);
        mBinding.searchRefreshLayout.finishLoadMore(true);
    }

    private void loadXiGuaVideo() {
        // The observer is registered before the first search starts, so the first result reaches
        // loadData.
        mViewModel.getVideoLiveData().observe(getViewLifecycleOwner(), contents -> loadData(contents));
        String searchKey = mViewModel.getSearchKey();
        mViewModel.startTouTiaoSearch(searchKey, SearchRepository.SearchType.XIGUA_VIDEO, 0);
    }

    private void loadTouTiaoAudio() {
        mViewModel.getAudioLiveData().observe(getViewLifecycleOwner(), contents -> loadData(contents));
        String searchKey = mViewModel.getSearchKey();
        mViewModel.startSearch(searchKey, SearchRepository.SearchType.TOUTIAO_AUDIO, 0);
    }

    private void refreshListener() {
        mBinding.searchRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            String searchKey = mViewModel.getSearchKey();
            if ("search_video".equals(mParam)) {
                // Video paging takes its offset from getCurrentOffset on the view model. Audio
                // adds DEF_PAGE_SIZE to mOffset, so its second load-more requests offset 20.
                mViewModel.startTouTiaoSearch(searchKey, SearchRepository.SearchType.XIGUA_VIDEO,
                        mViewModel.getCurrentOffset());
            } else if ("search_audio".equals(mParam)) {
                mOffset = mOffset + DEF_PAGE_SIZE;
                mViewModel.startSearch(searchKey, SearchRepository.SearchType.TOUTIAO_AUDIO, mOffset);
            }

        });
    }

    private void showEmptyView() {
        mBinding.searchEmptyLayout.searchEmptyView.setVisibility(View.VISIBLE);
        mBinding.searchRefreshLayout.setVisibility(View.GONE);
        mBinding.searchEmptyLayout.tvSearchEmpty.setText(R.string.search_empty);
    }

    private void showListView() {
        mBinding.searchEmptyLayout.searchEmptyView.setVisibility(View.GONE);
        mBinding.searchRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showLoadingView() {
        mBinding.searchEmptyLayout.searchEmptyView.setVisibility(View.VISIBLE);
        mBinding.searchRefreshLayout.setVisibility(View.GONE);
        mBinding.searchEmptyLayout.tvSearchEmpty.setText(R.string.search_loading);
    }

    private void setListener() {
        // Maps tab positions to categories. Under search_douyin, position 1 sets
        // search_douyin_video, and under any other mParam it sets search_toudiao_user. Position 2
        // always sets search_douyin_audio, and other positions do nothing.
        mBinding.searchTabChild.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                switch (index) {
                    case 0:
                        if ("search_douyin".equals(mParam)) {
                            mViewModel.setCategory("search_douyin_all");
                        } else {
                            mViewModel.setCategory("search_douyin_user");
                        }
                        break;
                    case 1:
                        if ("search_douyin".equals(mParam)) {
                            mViewModel.setCategory("search_douyin_video");
                        } else {
                            mViewModel.setCategory("search_toudiao_user");
                        }
                        break;
                    case 2:
                        mViewModel.setCategory("search_douyin_audio");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
