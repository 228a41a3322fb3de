/*
 * Loads feed pages in the background through FeedApi and keeps the page built up so far in the
 * inherited data field as a FeedResponse. checkArgs allows exactly four arguments, and the refresh
 * and load-more calls read arguments 1 to 3 as id, type and flag. Each returned item goes through
 * AwemeManager.cacheAweme and is replaced in the list by the cached instance. Its request id and
 * position are recorded under aid plus (type + 3000). Mode 1 replaces the data, and mode 4 appends
 * to it.
 */
package com.ss.android.ugc.aweme.feed.loader;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feedlist.api.FeedApi;
import com.ss.android.ugc.aweme.feed.response.FeedResponse;

import java.util.List;
import java.util.concurrent.Callable;

public final class FeedLoader extends ListModel {
    private int requestType = 0;

    @Override
    public final void onDataLoaded(Object response) {
        FeedResponse feedResponse = (FeedResponse) response;
        boolean noItems = feedResponse == null || CollectionUtils.isEmpty(feedResponse.awemeList);
        // An empty or null response ends loading and marks any existing page as having no more
        // items.
        this.loadingEnd = noItems;
        if (noItems) {
            if (this.data != null) {
                ((FeedResponse) this.data).setHasMore(0);
            }
            return;
        }
        int size = feedResponse.awemeList.size();
        for (int i = 0; i < size; i++) {
            Aweme aweme = feedResponse.awemeList.get(i);
            Aweme cachedAweme = AwemeManager.getInstance().cacheAweme(aweme);
            // For example, type 0 and aid "9" give the key "93000", so readers must pass type 3000
            // to buildRequestJson. The order is the index within this page only.
            AwemeManager.getInstance().putRequestInfo(cachedAweme.getAid() + (this.requestType + 3000), feedResponse.requestId, i);
            // Swapping in the cached instance makes the list share its objects with AwemeManager.
            feedResponse.awemeList.set(i, cachedAweme);
        }
        switch (this.mode) {
            case 1:
                this.data = feedResponse;
                return;
            // has_more values are combined with a bitwise AND, so once any page reports 0 the list
            // stays at 0. For example, 1 & 0 is 0.
            case 4:
                ((FeedResponse) this.data).awemeList.addAll(feedResponse.awemeList);
                ((FeedResponse) this.data).setCursor(feedResponse.getCursor());
                ((FeedResponse) this.data).setHasMore(feedResponse.getHasMore() & ((FeedResponse) this.data).getHasMore());
                return;
            // For other modes, items are still cached and recorded, but data is left unchanged.
            default:
                return;
        }
    }

    /** Seeds the list with the page the previous screen had, so paging goes on from its cursor. */
    public final void setParams(List<Aweme> items, long cursor, int hasMore) {
        FeedResponse page = new FeedResponse();
        // The list is copied, so later appends in mode 4 do not change the caller's list.
        page.awemeList = items == null ? new java.util.ArrayList<Aweme>() : new java.util.ArrayList<>(items);
        page.setCursor(cursor);
        page.setHasMore(hasMore);
        this.data = page;
    }

    @Override
    public final List<Aweme> getData() {
        return this.data == null ? null : ((FeedResponse) this.data).getAwemeList();
    }

    @Override
    public final void loadRefresh(Object... args) {
        // A refresh always starts at cursor 0 and asks for 20 items.
        requestFeed((String) args[1], 0L, 20, ((Integer) args[2]).intValue(), ((Boolean) args[3]).booleanValue());
    }

    @Override
    public final void loadMore(Object... args) {
        // Continues from the stored cursor, or from 0 when there is no data yet.
        requestFeed((String) args[1], isDataEmpty() ? 0L : ((FeedResponse) this.data).getCursor(), 20, ((Integer) args[2]).intValue(), ((Boolean) args[3]).booleanValue());
    }

    private void requestFeed(final String id, final long cursor, final int count, final int type, final boolean flag) {
        // Stored before the request so that onDataLoaded builds request keys with this type.
        this.requestType = type;
        // FeedApi.fetchFeed runs through TaskExecutor, and this.handler is passed along for the
        // result.
        TaskExecutor.getInstance().executeWithCallback(this.handler, new Callable() {
            @Override
            public final Object call() throws Exception {
                return FeedApi.fetchFeed(id, cursor, count, type, flag);
            }
        }, 0);
    }

    @Override
    public final boolean hasMore() {
        return this.data != null && ((FeedResponse) this.data).isHasMore();
    }

    @Override
    public final boolean checkArgs(Object... args) {
        return args != null && args.length == 4;
    }

    /**
     * Sets has_more to 1 no matter what was there, and takes the list as given, without copying
     * it.
     */
    @Override
    public final void onDataChanged(List list) {
        if (this.data == null) {
            this.data = new FeedResponse();
        }
        ((FeedResponse) this.data).setHasMore(1);
        ((FeedResponse) this.data).awemeList = list;
    }

    /**
     * Unlike setParams, this keeps the caller's list itself, so later appends change that list.
     */
    public final void cachePage(List<Aweme> list, long cursor, int hasMore) {
        this.data = new FeedResponse();
        ((FeedResponse) this.data).setCursor(cursor);
        ((FeedResponse) this.data).setHasMore(hasMore);
        ((FeedResponse) this.data).awemeList = list;
    }
}
