/*
 * Shows one search result category as a paged grid inside a tab. The category string from the
 * arguments chooses two things: the SearchType passed to the activity-scoped SearchViewModel, and
 * which result LiveData gets observed on the first resume. A new keyword clears the list, resets
 * paging and starts a search at offset 0. Reaching the end of the list asks for the next page,
 * DEF_PAGE_SIZE items further on. Each result batch passes through loadData, which switches
 * between the grid and one shared view that shows either a loading or an empty message.
 */
package com.bytedance.auto.lite.search.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bytedance.auto.lite.base.ui.widget.CustomerItemDecoration;
import com.bytedance.auto.lite.dataentity.search.Content;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.data.SearchRepository;
import com.bytedance.auto.lite.search.databinding.FragmentSearchChildTabBinding;
import com.bytedance.auto.lite.search.ui.adapter.MultiContentAdapter;
import com.bytedance.auto.lite.search.ui.vm.SearchViewModel;

import java.util.HashMap;
import java.util.List;

public class SearchChildTabFragment extends Fragment {

    private static final String TAG = SearchChildTabFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "search_tab_page";
    private static final int GRID_SIZE = 4;
    private static final int DEF_PAGE_SIZE = 10;
    private FragmentSearchChildTabBinding mBinding;
    private MultiContentAdapter searchAdapter;
    private String mParam;
    private SearchViewModel mViewModel;
    /**
     * Maps the category string given to newInstance to the SearchType used by startSearch. A
     * category that is not in the map yields null.
     */
    private HashMap<String, SearchRepository.SearchType> mSearchMap = new HashMap<>();
    /**
     * Keyword this tab last searched with. onResume compares it with the view model's key to
     * notice a keyword that changed while the tab was not resumed.
     */
    private String key = "";
    /**
     * Offset of the last requested page. Each load-more adds DEF_PAGE_SIZE, and a new keyword
     * resets it to 0.
     */
    private int mOffset = 0;
    /**
     * Makes onLazyLoadData subscribe to the result LiveData once per fragment instance, not on
     * every resume.
     */
    private boolean isFirstLoad = true;

    {
        mSearchMap.put("search_douyin_all", SearchRepository.SearchType.DOUYIN_ALL);
        mSearchMap.put("search_douyin_video", SearchRepository.SearchType.DOUYIN_VIDEO);
        mSearchMap.put("search_douyin_audio", SearchRepository.SearchType.DOUYIN_MUSIC);
        mSearchMap.put("search_douyin_user", SearchRepository.SearchType.DOUYIN_USER);
        mSearchMap.put("search_toudiao_user", SearchRepository.SearchType.TOUTIAO_USER);
        mSearchMap.put("search_video", SearchRepository.SearchType.XIGUA_VIDEO);
        mSearchMap.put("search_audio", SearchRepository.SearchType.TOUTIAO_AUDIO);
    }

    public SearchChildTabFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the category in the arguments under ARG_PARAM1 so it survives recreation. onCreate
     * reads it back into mParam.
     */
    public static SearchChildTabFragment newInstance(String param1) {
        SearchChildTabFragment fragment = new SearchChildTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mBinding = FragmentSearchChildTabBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping the view model to the activity means every tab and the parent fragments share
        // one keyword, category and set of result streams.
        mViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        initRecyclerView();
        // The span lookup set up in initRecyclerView reads searchAdapter, so the adapter must be
        // assigned before the grid lays out any item.
        searchAdapter = new MultiContentAdapter();
        mBinding.searchChildTabRecycler.setAdapter(searchAdapter);
        // For each keyword of this category: drop old rows, reset the offset and the no-more-data
        // flag, show the loading text, then search from offset 0.
        mViewModel.getSearchKeywordLiveData(mParam).observe(getViewLifecycleOwner(), s -> {
            if (searchAdapter != null && searchAdapter.getItemCount() > 0) {
                searchAdapter.clearList();
            }
            mOffset = 0;
            mBinding.searchChildRefreshLayout.setNoMoreData(false);
            showLoadingView();
            mViewModel.startSearch(s, mSearchMap.get(mParam), 0);
            // Recording the keyword here keeps onResume from posting it again.
            key = s;
        });
        // Seeds key with the current keyword, so onLazyLoadData only acts on keywords that change
        // after this point.
        key = mViewModel.getSearchKey();
        MultiContentListener listener = new MultiContentListener(getContext(), searchAdapter);
        searchAdapter.setItemClickListener(listener);
        // Tab change requests raised from result items are passed to the view model's updateTab
        // without filtering.
        listener.setOnTabListener(type -> mViewModel.updateTab(type));

        refreshListener();

    }

    private void initRecyclerView() {
        GridLayoutManager grid = new GridLayoutManager(getActivity(), GRID_SIZE);
        mBinding.searchChildTabRecycler.setHasFixedSize(true);
        // With no item animator, appends and clears take effect without change animations.
        mBinding.searchChildTabRecycler.setItemAnimator(null);
        mBinding.searchChildTabRecycler.setLayoutManager(grid);
        mBinding.searchChildTabRecycler.addItemDecoration(new CustomerItemDecoration(20));
        // Douyin videos take a single grid cell, every other item spans the full row.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With GRID_SIZE 4, four DOUYIN_VIDEO items share one row. Any other view type
                // takes all 4 spans and fills its row alone.
                if (searchAdapter.getItemViewType(position) == SearchRepository.SearchType.DOUYIN_VIDEO.getType()) {
                    return 1;
                }
                return GRID_SIZE;
            }
        });
    }

    /**
     * null or an empty page after earlier pages keeps the list as it is. null or an empty first
     * page shows the empty view.
     */
    private void loadData(List<Content> lists) {
        if (lists == null) {
            mBinding.searchChildRefreshLayout.finishLoadMore(false);
            if (searchAdapter == null || searchAdapter.getItemCount() == 0) {
                showEmptyView();
            }
            return;
        } else if (lists.isEmpty()) {
            if (searchAdapter != null && searchAdapter.getItemCount() > 0) {
                mBinding.searchChildRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                showEmptyView();
            }
            return;
        }
        // Replaces a visible loading or empty message with the list before rows are added.
        if (mBinding.childEmptyView.searchEmptyView.getVisibility() != View.GONE) {
            showListView();
        }
        // For search_douyin_all, a batch that arrives while the adapter's content list is empty
        // goes to addHead. Later batches are appended with addList.
        if ("search_douyin_all".equals(mParam) && searchAdapter.getContentList().size() <= 0) {
            searchAdapter.addHead(lists);
        } else {
            searchAdapter.addList(lists);
        }
        // Ends the load-more spinner as a success, so another load-more can fire.
        mBinding.searchChildRefreshLayout.finishLoadMore(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume this tab reports its own category to the shared view model as the active
        // one.
        mViewModel.setCategory(mParam);
        onLazyLoadData();
    }

    /**
     * On the first resume only, subscribes loadData to the LiveData matching mParam, using the
     * fragment itself as lifecycle owner. On every resume it then checks whether the keyword
     * changed.
     */
    private void onLazyLoadData() {
        if (isFirstLoad) {
            if ("search_douyin_all".equals(mParam)) {
                mViewModel.getDouYinAllLiveData()
                        .observe(this, contents -> loadData(contents));
            } else {
                if ("search_douyin_video".equals(mParam)) {
                    mViewModel.getDouYinVideoLiveData()
                            .observe(this, contents -> loadData(contents));
                } else if ("search_douyin_audio".equals(mParam)) {
                    mViewModel.getDouYinMusicLiveData()
                            .observe(this, contents -> loadData(contents));
                } else if ("search_douyin_user".equals(mParam)) {
                    mViewModel.getDouYinUserLiveData()
                            .observe(this, contents -> loadData(contents));
                } else if ("search_toudiao_user".equals(mParam)) {
                    mViewModel.getTouTiaoUserLiveData()
                            .observe(this, contents -> loadData(contents));
                }
                // Every category except search_douyin_all posts the current keyword again through
                // setSearchKeyword on the first resume.
                mViewModel.setSearchKeyword(mViewModel.getSearchKey());
            }
            isFirstLoad = false;
        }

        // If a different keyword arrived while the tab was away, the old rows are cleared and the
        // keyword is posted again. Updating key makes the next resume skip this step.
        if (!key.equals(mViewModel.getSearchKey())) {
            if (searchAdapter != null && searchAdapter.getItemCount() > 0) {
                searchAdapter.clearList();
            }
            mViewModel.setSearchKeyword(mViewModel.getSearchKey());
            key = mViewModel.getSearchKey();
        }

    }

    private void refreshListener() {
        mBinding.searchChildRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            String searchKey = mViewModel.getSearchKey();
            // Pages only after a first page is shown. For example, mOffset goes 0 to 10 on the
            // first load-more, then to 20.
            if (searchAdapter.getItemCount() > 0) {
                mOffset = mOffset + DEF_PAGE_SIZE;
                mViewModel.startSearch(searchKey, mSearchMap.get(mParam), mOffset);
            }

        });
    }

    /**
     * The empty and loading states share searchEmptyView and differ only in their text. Both hide
     * the refresh layout.
     */
    private void showEmptyView() {
        mBinding.childEmptyView.searchEmptyView.setVisibility(View.VISIBLE);
        mBinding.childEmptyView.tvSearchEmpty.setText(R.string.search_empty);
        mBinding.searchChildRefreshLayout.setVisibility(View.GONE);
    }

    private void showListView() {
        mBinding.childEmptyView.searchEmptyView.setVisibility(View.GONE);
        mBinding.searchChildRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showLoadingView() {
        mBinding.childEmptyView.searchEmptyView.setVisibility(View.VISIBLE);
        mBinding.childEmptyView.tvSearchEmpty.setText(R.string.search_loading);
        mBinding.searchChildRefreshLayout.setVisibility(View.GONE);
    }
}
