package com.ss.android.ugc.aweme.follow.presenter;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.response.FeedResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages the follow feed (videos of the users the signed-in user follows). load(mode, pullType,
 * ...): mode 1 and 2 fetch the first page again (2 replaces the shown list), 4 the next page.
 * loadState tells the presenter which of those the last answer was for.
 */
public class FollowListModel extends ListModel<Aweme, FeedResponse> {

    interface FollowFeedApi {
        @GET("/aweme/v1/follow/feed/")
        ListenableFuture<FeedResponse> fetchFollowFeed(@Query("max_cursor") long maxCursor, @Query("count") int count,
                                                      @Query("pull_type") int pullType);
    }

    private static final int PAGE_SIZE = 20;
    private static FollowFeedApi api;

    /** A follow was made while the list was away; the presenter posts a refresh for it. */
    public boolean pendingFollow;
    /** The mode of the last answered load: 1 first page, 2 refresh, 4 next page. */
    public int loadState;
    public boolean hasMoreData;

    private final List<Aweme> items = new ArrayList<>();
    private long cursor;

    @Override
    public boolean checkArgs(Object... args) {
        return args != null && args.length >= 2 && args[0] instanceof Integer && args[1] instanceof Integer;
    }

    @Override
    protected void loadRefresh(Object... args) {
        request(0, (Integer) args[1]);
    }

    @Override
    protected void loadOther(Object... args) {
        request(0, (Integer) args[1]);
    }

    @Override
    protected void loadMore(Object... args) {
        request(cursor, (Integer) args[1]);
    }

    private void request(final long maxCursor, final int pullType) {
        TaskExecutor.getInstance().executeWithCallback(handler, () -> fetch(maxCursor, pullType), 0);
    }

    private static FeedResponse fetch(long maxCursor, int pullType) throws Exception {
        synchronized (FollowListModel.class) {
            if (api == null) {
                api = RetrofitFactory.createRetrofit("https://api.example").create(FollowFeedApi.class);
            }
        }
        FeedResponse response;
        try {
            response = api.fetchFollowFeed(maxCursor, PAGE_SIZE, pullType).get();
        } catch (ExecutionException e) {
            throw RetrofitFactory.unwrapException(e);
        }
        if (response == null || !response.isSuccess()) {
            throw new ApiServerException(response == null ? -1 : response.status_code,
                    response == null ? "empty response" : response.status_msg);
        }
        return response;
    }

    @Override
    protected void onDataLoaded(FeedResponse result) {
        this.data = result;
        this.loadState = this.mode;
        List<Aweme> page = new ArrayList<>();
        if (result.getAwemeList() != null) {
            for (Aweme aweme : result.getAwemeList()) {
                page.add(AwemeManager.getInstance().cacheAweme(aweme));
            }
        }
        if (this.mode != 4) {
            items.clear();
        }
        for (Aweme aweme : page) {
            if (!items.contains(aweme)) {
                items.add(aweme);
            }
        }
        this.cursor = result.getCursor();
        this.hasMoreData = result.isHasMore();
        this.loadingEnd = page.isEmpty();
    }

    public List<Aweme> getItems() {
        return items;
    }

    /**
     * Puts the given copy of a listed video (same aid) in place of the old one; false when it is
     * not in the list.
     */
    public boolean updateAweme(Aweme aweme) {
        int index = items.indexOf(aweme);
        if (index < 0) {
            return false;
        }
        items.set(index, aweme);
        return true;
    }

    /** The first page came back with no videos. */
    public boolean isEmptyState() {
        return items.isEmpty();
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    @Override
    public List<Aweme> getData() {
        return items;
    }
}
