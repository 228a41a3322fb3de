/*
 * Pages search results for one tab and shows them in a list. onCreate reads the SearchParam from
 * the "search_key" argument and binds the subclass's model and this view to the presenter.
 * onViewCreated sets up the status view and the list, then loads the first page when a keyword is
 * already known. A downward scroll that reaches the bottom asks for the next page. The presenter
 * reports back through the ListView callbacks, which switch the status view and hand the
 * accumulated results to bindResults. KeywordSearchModel fetches each page on a background task
 * through a PageFetcher against one lazily created SearchApi, and tracks the cursor between pages.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView;
import com.ss.android.ugc.aweme.discover.adapter.SearchMobParam;
import com.ss.android.ugc.aweme.discover.model.SearchChallenge;
import com.ss.android.ugc.aweme.discover.model.SearchMusic;
import com.ss.android.ugc.aweme.discover.model.SearchParam;
import com.ss.android.ugc.aweme.discover.model.SearchResultResponse;
import com.ss.android.ugc.aweme.discover.model.SearchUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * One tab of the search results (users, music, challenges or videos): pages the results for the
 * keyword handed over in "search_key" and shows them with the tab's adapter. search(keyword)
 * starts over with a new keyword.
 */
public abstract class SearchResultFragment extends Fragment implements ListView<Object> {
    /** This tab's index in the search pager (see SearchTabConfig). */
    public int tabIndex;

    /**
     * Receives the SearchParam from the arguments in onCreate and the keyword from each search
     * call.
     */
    protected final SearchMobParam mobParam = new SearchMobParam(true);
    /**
     * Null until it is set from the arguments or by search; a load is only started while it is
     * non-empty.
     */
    protected String keyword;
    /**
     * Gets its model and view in onCreate and is released in onDestroy.
     */
    protected final ListPresenter<ListModel> presenter = new ListPresenter<>();

    private LoadingStatusView statusView;
    protected RecyclerView recyclerView;

    /** The tab's list adapter. */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** The tab's result pages. */
    protected abstract ListModel createModel();

    /** Shows all results loaded so far in the adapter. */
    protected abstract void bindResults(List<Object> results, boolean hasMore);

    /**
     * The default is a single vertical list; a subclass may return another layout manager.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** The arguments a model is loaded with: mode, keyword, first page (1/0), source, filter. */
    protected Object[] requestArgs(int mode) {
        // With keyword "cat", mode 1 gives {1, "cat", 1, 0, null} and mode 4 gives {4, "cat", 0,
        // 0, null}. KeywordSearchModel reads only index 1, and its checkArgs rejects the request
        // when that index is not a String, such as a null keyword.
        return new Object[]{mode, keyword, mode == 1 ? 1 : 0, 0, null};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the arguments or the key are missing, keyword stays null and onViewCreated starts
        // no load.
        SearchParam param = getArguments() == null ? null : (SearchParam) getArguments().getSerializable("search_key");
        if (param != null) {
            keyword = param.getKeyword();
            mobParam.searchInfo = param;
        }
        // The model and the view must be bound here, before onViewCreated or search can send a
        // request.
        presenter.bindModel(createModel());
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.carplay_fragment_detail_aweme_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = view.findViewById(R.id.status_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        LoadingStatusView.Builder builder = new LoadingStatusView.Builder(getContext());
        builder.setTextColor(ContextCompat.getColor(requireContext(), R.color.setting_item_right_tx_color));
        builder.setEmptyText(R.string.search_no_result);
        builder.setLoadingText(R.string.load_status_loading);
        // Tapping the error view retries from the first page.
        builder.setErrorView(R.string.load_status_error, v -> load(1));
        statusView.setBuilder(builder);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(createAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only a downward scroll that can go no further (canScrollVertically(1) is false)
                // asks for more. The isLoading check stops the repeated scroll events at the
                // bottom from sending the same page request twice.
                if (dy > 0 && !view.canScrollVertically(1) && presenter.getModel() != null
                        && presenter.getModel().hasMore() && !presenter.isLoading()) {
                    load(4);
                }
            }
        });
        // The first load happens here only when the arguments supplied a keyword; otherwise it
        // waits for search.
        if (!TextUtils.isEmpty(keyword)) {
            load(1);
        }
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    /** Starts over with a new keyword. */
    public void search(String keyword) {
        this.keyword = keyword;
        mobParam.keyword = keyword;
        // Before onViewCreated the list does not exist yet, so the keyword is only stored here and
        // onViewCreated loads it later.
        if (recyclerView != null && !TextUtils.isEmpty(keyword)) {
            load(1);
        }
    }

    private void load(int mode) {
        presenter.sendRequest(requestArgs(mode));
    }

    @Override
    public void showLoading() {
        // The loading state is shown only while the adapter is empty, so fetching a further page
        // keeps the results already visible.
        if (statusView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 0) {
            statusView.showLoading();
        }
    }

    @Override
    public void showRefreshing() {
        showLoading();
    }

    @Override
    public void showData(List<Object> list, boolean hasMore) {
        // The status overlay is hidden before the results are bound, so a success after an error
        // or empty state shows the list.
        statusView.hideCurrent();
        bindResults(list, hasMore);
    }

    @Override
    public void showRefreshData(List<Object> list, boolean hasMore) {
        showData(list, hasMore);
    }

    /**
     * Paging leaves the status view as it is and only rebinds the results.
     */
    @Override
    public void showMoreData(List<Object> list, boolean hasMore) {
        bindResults(list, hasMore);
    }

    @Override
    public void showEmpty() {
        // The adapter is cleared first, so earlier results do not remain behind the empty text.
        bindResults(new ArrayList<>(), false);
        statusView.showEmpty();
    }

    @Override
    public void showLoadError(Exception exc) {
        // The error view's tap handler reloads page 1.
        statusView.showError();
    }

    @Override
    public void showRefreshError(Exception exc) {
        statusView.showError();
    }

    /**
     * A failed next page leaves the list unchanged; the next downward scroll that reaches the
     * bottom can ask again if the model still has more.
     */
    @Override
    public void showLoadMoreError(Exception exc) {
    }

    @Override
    public void showLoadMoreEnd() {
    }

    /** The search endpoints of the user, music and challenge tabs. */
    protected interface SearchApi {
        /**
         * Besides the keyword and paging, the user search takes a type parameter that the music
         * and challenge searches lack.
         */
        @GET("/aweme/v1/discover/search/")
        ListenableFuture<Page<SearchUser>> searchUsers(@Query("keyword") String keyword, @Query("cursor") int cursor,
                                                      @Query("count") int count, @Query("type") int type);

        @GET("/aweme/v1/music/search/")
        ListenableFuture<Page<SearchMusic>> searchMusic(@Query("keyword") String keyword, @Query("cursor") int cursor,
                                                       @Query("count") int count);

        @GET("/aweme/v1/challenge/search/")
        ListenableFuture<Page<SearchChallenge>> searchChallenges(@Query("keyword") String keyword, @Query("cursor") int cursor,
                                                                @Query("count") int count);
    }

    /** One page of a tab's results. */
    protected static class Page<T> extends SearchResultResponse {
        /**
         * One field reads whichever of the three list keys the response carries, so one Page class
         * parses the user, music and challenge replies.
         */
        @SerializedName(value = "user_list", alternate = {"music", "challenge_list"})
        List<T> items;
        @SerializedName("cursor")
        int cursor;
        /**
         * The server sends an int; the model counts only 1 as more pages.
         */
        @SerializedName("has_more")
        int hasMore;
    }

    /** A tab's model that pages the given endpoint. */
    protected static ListModel searchModel(PageFetcher fetcher) {
        // A subclass passes a fetcher that calls its endpoint; the model handles the paging.
        return new KeywordSearchModel(fetcher);
    }

    /**
     * Runs on the background task and blocks, usually by passing an endpoint's future to await.
     */
    protected interface PageFetcher {
        Page<?> fetch(SearchApi api, String keyword, int cursor, int count) throws Exception;
    }

    /**
     * Shared by every tab's model and built on first use.
     */
    private static SearchApi api;

    /**
     * Synchronized because fetches from several background tasks may arrive here at once, and all
     * of them should get the same instance.
     */
    static synchronized SearchApi api() {
        if (api == null) {
            api = RetrofitFactory.createRetrofit("https://api.example").create(SearchApi.class);
        }
        return api;
    }

    /**
     * Blocks the calling thread until the call ends; an ExecutionException is turned back into its
     * cause through RetrofitFactory.
     */
    protected static <T> T await(ListenableFuture<T> future) throws Exception {
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw RetrofitFactory.unwrapException(e);
        }
    }

    /** Pages one tab's results for a keyword: mode 1 starts over, 4 asks for the next page. */
    static class KeywordSearchModel extends ListModel<Object, Page<?>> {
        /**
         * The number of results asked for in each request.
         */
        private static final int PAGE_SIZE = 20;
        private final PageFetcher fetcher;
        private final List<Object> items = new ArrayList<>();
        private String keyword;
        /**
         * The cursor returned by the last page; loadMore continues from it, while a refresh starts
         * again at 0.
         */
        private int cursor;
        private boolean hasMore;

        KeywordSearchModel(PageFetcher fetcher) {
            this.fetcher = fetcher;
        }

        @Override
        public boolean checkArgs(Object... args) {
            // Only the keyword at index 1 is checked here.
            return args != null && args.length >= 2 && args[1] instanceof String;
        }

        @Override
        protected void loadRefresh(Object... args) {
            request((String) args[1], 0);
        }

        @Override
        protected void loadMore(Object... args) {
            request((String) args[1], cursor);
        }

        private void request(final String query, final int from) {
            // The keyword is recorded when the request is sent, not when its page arrives.
            keyword = query;
            // The fetch runs off the main thread, and the page or the thrown exception is
            // delivered through the model's handler.
            TaskExecutor.getInstance().executeWithCallback(handler, () -> {
                Page<?> page = fetcher.fetch(api(), query, from, PAGE_SIZE);
                // A missing or unsuccessful page becomes an ApiServerException (code -1 when there
                // is no page), so it is reported as a load error and not as data.
                if (page == null || !page.isSuccess()) {
                    throw new ApiServerException(page == null ? -1 : page.status_code,
                            page == null ? "empty response" : page.status_msg);
                }
                return page;
            }, 0);
        }

        @Override
        protected void onDataLoaded(Page<?> result) {
            this.data = result;
            // Mode 4 appends and any other mode replaces the list. For example, a first page of 20
            // results followed by a mode-4 page of 20 leaves 40 items.
            if (this.mode != 4) {
                items.clear();
            }
            if (result.items != null) {
                items.addAll(result.items);
            }
            cursor = result.cursor;
            hasMore = result.hasMore == 1;
            // An empty page ends loading even when the server reports has_more as 1.
            loadingEnd = result.items == null || result.items.isEmpty();
        }

        @Override
        public boolean hasMore() {
            return hasMore;
        }

        @Override
        public List<Object> getData() {
            // Returns the live list that grows with each page, not a copy.
            return items;
        }
    }
}
