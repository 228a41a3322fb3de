/*
 * Fetches pages of video search results for a keyword and keeps them in one list. loadRefresh
 * starts at offset 0, and loadMore continues from the last cursor. request runs the blocking fetch
 * as a TaskExecutor task, and onDataLoaded merges each page into items, keeping the cursor and
 * has-more flag for the next call. The search API is one static instance shared by every model.
 */
package com.ss.android.ugc.aweme.discover.search;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.discover.model.SearchResultResponse;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages the videos found for a search keyword. load(mode, keyword, isFirstPage (1/0), source,
 * filter): mode 1 starts over at offset 0, 4 asks for the next page.
 */
public class DiscoverSearchModel extends ListModel<Aweme, DiscoverSearchModel.SearchVideoResponse> {

    public static class SearchVideoResponse extends SearchResultResponse {
        @SerializedName("aweme_list")
        public List<Aweme> awemeList;
        @SerializedName("cursor")
        public int cursor;
        /**
         * 1 means more pages exist; any other value ends paging.
         */
        @SerializedName("has_more")
        public int hasMore;
    }

    interface SearchApi {
        @GET("/aweme/v1/search/item/")
        ListenableFuture<SearchVideoResponse> searchVideos(@Query("keyword") String keyword, @Query("offset") int offset,
                                                         @Query("count") int count, @Query("source") int source,
                                                         @Query("filter") String filter);
    }

    private static final int PAGE_SIZE = 12;
    private static SearchApi api;

    /**
     * Deduplicated across pages. getData hands out this same list, which later loads clear or
     * extend.
     */
    private final List<Aweme> items = new ArrayList<>();
    private String keyword;
    private int offset;
    private boolean hasMore;

    @Override
    public boolean checkArgs(Object... args) {
        // args[1] is the keyword. args[3] must be an Integer source, since the loads cast it
        // without checking. args[4], when present, is the filter string.
        return args != null && args.length >= 4 && args[1] instanceof String;
    }

    @Override
    protected void loadRefresh(Object... args) {
        keyword = (String) args[1];
        request(0, ((Integer) args[3]), args.length > 4 ? (String) args[4] : null);
    }

    @Override
    protected void loadMore(Object... args) {
        keyword = (String) args[1];
        // offset is the previous page's cursor, so a first page answering cursor 12 makes this
        // call ask from offset 12.
        request(offset, ((Integer) args[3]), args.length > 4 ? (String) args[4] : null);
    }

    private void request(final int from, final int source, final String filter) {
        // Copied to a local so the task keeps this call's keyword even if a later load changes the
        // field first.
        final String query = keyword;
        TaskExecutor.getInstance().executeWithCallback(handler, () -> fetch(query, from, source, filter), 0);
    }

    private static SearchVideoResponse fetch(String keyword, int offset, int source, String filter) throws Exception {
        // Created once under the class lock, so concurrent first fetches share one instance.
        synchronized (DiscoverSearchModel.class) {
            if (api == null) {
                api = RetrofitFactory.createRetrofit("https://api.example").create(SearchApi.class);
            }
        }
        SearchVideoResponse response;
        try {
            response = api.searchVideos(keyword, offset, PAGE_SIZE, source, filter).get();
        } catch (ExecutionException e) {
            // The future's ExecutionException goes through RetrofitFactory.unwrapException, and
            // whatever it returns is thrown instead.
            throw RetrofitFactory.unwrapException(e);
        }
        if (response == null || !response.isSuccess()) {
            // A null response reports status -1 and "empty response"; an unsuccessful one keeps
            // its own code and message.
            throw new ApiServerException(response == null ? -1 : response.status_code,
                    response == null ? "empty response" : response.status_msg);
        }
        return response;
    }

    @Override
    protected void onDataLoaded(SearchVideoResponse result) {
        this.data = result;
        // Any mode but 4 replaces the list; mode 4 appends the page.
        if (this.mode != 4) {
            items.clear();
        }
        if (result.awemeList != null) {
            for (Aweme aweme : result.awemeList) {
                Aweme cached = AwemeManager.getInstance().cacheAweme(aweme);
                // Skips null results and items already present, so overlapping pages add no
                // duplicates.
                if (cached != null && !items.contains(cached)) {
                    items.add(cached);
                }
            }
        }
        this.offset = result.cursor;
        this.hasMore = result.hasMore == 1;
        // An empty or missing page marks loading as ended, whatever hasMore says.
        this.loadingEnd = result.awemeList == null || result.awemeList.isEmpty();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public List<Aweme> getData() {
        return items;
    }
}
