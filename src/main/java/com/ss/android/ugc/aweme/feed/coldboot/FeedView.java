package com.ss.android.ugc.aweme.feed.coldboot;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.carplay.nearby.NearbyFeedApi;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.api.FeedApi;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The list model of a feed page (hot, follow, nearby, teen ...), paged by cursor. A request takes
 * (mode, feedType, pullType[, segment]): mode 1 (or any request while empty) loads the first
 * page, mode 2 reloads it (pull to refresh), mode 4 appends the next page. Loaded awemes go
 * through AwemeManager, so every screen shares one instance per aweme, and their request id is
 * recorded for the logs. showLoading tells the page to show its loading state for the request.
 */
public abstract class FeedView extends com.ss.android.ugc.aweme.common.list.ListModel<Aweme, AwemeListResponse> {
    /** The nearby feed's type. */
    protected static final int FEED_TYPE_NEARBY = 7;

    public boolean showLoading;
    protected final int count;
    protected int feedType;

    protected FeedView(int count) {
        this.count = count;
    }

    public AwemeListResponse getResponse() {
        return this.data;
    }

    @Override
    public List<Aweme> getData() {
        return this.data == null ? null : this.data.awemes;
    }

    @Override
    public boolean hasMore() {
        return this.data != null && this.data.hasMore();
    }

    @Override
    public boolean checkArgs(Object... args) {
        return args != null && args.length >= 3;
    }

    @Override
    public void onDataChanged(List<Aweme> items) {
        super.onDataChanged(items);
        if (this.data == null) {
            this.data = new AwemeListResponse();
        }
        this.data.awemes = items;
    }

    @Override
    protected void loadRefresh(Object... params) {
        request(0L, params);
    }

    @Override
    protected void loadOther(Object... params) {
        request(0L, params);
    }

    @Override
    protected void loadMore(Object... params) {
        request(this.data == null ? 0L : this.data.cursor, params);
    }

    private void request(final long cursor, Object... params) {
        this.feedType = ((Integer) params[1]).intValue();
        final int type = this.feedType;
        final int pullType = ((Integer) params[2]).intValue();
        final String segment = params.length > 3 && params[3] instanceof String ? (String) params[3] : null;
        TaskExecutor.getInstance().executeWithCallback(this.handler, () -> fetchPage(type, cursor, pullType, segment), 0);
    }

    /** Loads one page; runs off the main thread. */
    protected AwemeListResponse fetchPage(int type, long cursor, int pullType, String segment) throws Exception {
        if (type == FEED_TYPE_NEARBY) {
            return NearbyFeedApi.fetchNearbyFeed(FeedApi.API, cursor, 0L, this.count, null, null);
        }
        return FeedApi.fetchFeed(type, cursor, this.count, pullType, segment);
    }

    @Override
    protected void onDataLoaded(AwemeListResponse result) {
        this.loadingEnd = result == null || result.awemes == null || result.awemes.isEmpty();
        if (this.loadingEnd) {
            if (this.data != null) {
                this.data.flags = 0;
            } else {
                this.data = result;
            }
            return;
        }
        List<Aweme> awemes = new ArrayList<>(result.awemes.size());
        for (int i = 0; i < result.awemes.size(); i++) {
            Aweme aweme = AwemeManager.getInstance().cacheAweme(result.awemes.get(i));
            if (aweme != null && !TextUtils.isEmpty(aweme.getAid())) {
                AwemeManager.getInstance().putRequestInfo(aweme.getAid() + this.feedType, result.extra, i);
            }
            awemes.add(aweme);
        }
        result.awemes = awemes;
        if (this.mode == 4 && this.data != null && this.data.awemes != null) {
            this.data.awemes.addAll(awemes);
            this.data.cursor = result.cursor;
            this.data.flags &= result.flags;
        } else {
            this.data = result;
        }
    }
}
