/*
 * Pages a list of awemes from the server and keeps the merged result in the inherited data
 * response. loadRefresh and loadMore unpack positional arguments into requestAwemes, which builds
 * the URL inside a TaskExecutor task and returns the response through the model's handler.
 * onDataLoaded then caches each item in AwemeManager, records its request info, and either
 * replaces data (mode 1) or appends deduplicated items (mode 4). Type 0 selects the post endpoint;
 * any other type selects the favorite endpoint.
 */
package com.ss.android.ugc.aweme.profile.presenter;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.http.legacy.message.HeaderGroup;
import com.ss.android.ugc.aweme.app.network.ApiClient;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.base.api.RequestIdUtils;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AwemeListPresenter extends ListModel<Aweme, AwemeListResponse> {
    /**
     * Holds the type of the last request; it is added to feedOffset to form the suffix of the
     * request-info key.
     */
    int listType = 0;
    /**
     * Read from args[4] on every load. For example, offset 2 and type 1 append the text "3" to the
     * aid.
     */
    private int feedOffset = 0;

    @Override
    public final List<Aweme> getData() {
        if (data == null) {
            return null;
        }
        return data.awemes;
    }

    @Override
    public final void loadRefresh(Object... args) {
        // args[0] is not read; args[1] is the refresh flag, args[2] the user id, args[3] the type
        // and args[4] the feed offset. A refresh starts at cursor 0 and asks for 20 items.
        this.feedOffset = ((Integer) args[4]).intValue();
        requestAwemes(((Boolean) args[1]).booleanValue(), (String) args[2], ((Integer) args[3]).intValue(), 0, 20);
    }

    @Override
    public final void loadMore(Object... args) {
        this.feedOffset = ((Integer) args[4]).intValue();
        // Always takes the non-refresh path, continues from the stored cursor and asks for 10
        // items, so data must already be loaded.
        requestAwemes(false, (String) args[2], ((Integer) args[3]).intValue(), this.data.cursor, 10);
    }

    private void requestAwemes(final boolean refresh, final String userId, final int type, final long cursor, final int count) {
        this.listType = type;
        Callable<AwemeListResponse> task = new Callable<AwemeListResponse>() {
            @Override
            public final AwemeListResponse call() throws Exception {
                HeaderGroup headerGroup = new HeaderGroup();
                UrlBuilder urlBuilder = new UrlBuilder(type == 0 ? "https://api.example/app/v1/app/post/" : "https://api.example/app/v1/app/favorite/");
                // An empty or null user id leaves user_id off the URL.
                if (!TextUtils.isEmpty(userId)) {
                    urlBuilder.addParam("user_id", userId);
                }
                urlBuilder.addParam("max_cursor", cursor);
                urlBuilder.addParam("count", count);
                int cacheTTL = refresh ? 60 : 0;
                AwemeListResponse response = ApiClient.execute(cacheTTL, urlBuilder.build(), AwemeListResponse.class, null, headerGroup);
                // The same header group handed to execute is read afterward to obtain the request
                // id attached to the response.
                response.setRequestId(RequestIdUtils.getRequestId(headerGroup));
                return response;
            }
        };
        TaskExecutor.getInstance().executeWithCallback(this.handler, task, 0);
    }

    @Override
    public final void onDataChanged(List<Aweme> items) {
        super.onDataChanged(items);
        // If nothing has loaded yet, the items are wrapped in a new response so that getData sees
        // them.
        if (this.data == null) {
            AwemeListResponse response = new AwemeListResponse();
            response.awemes = items;
            this.data = response;
            return;
        }
        this.data.awemes = items;
    }

    @Override
    public final boolean hasMore() {
        // With nothing loaded yet, this never reports more.
        return this.data != null && this.data.hasMore();
    }

    @Override
    public final boolean checkArgs(Object... args) {
        // At least five arguments are needed because loadRefresh and loadMore read indexes up to 4
        // directly.
        return args != null && args.length >= 5;
    }

    /**
     * Returns the items of other whose aid matches none in cur, in other's order. For example,
     * other [a,b,c] and cur [b] give [a,c]. Each item is added first and removed on a match.
     */
    public static List<Aweme> excludeAwemes(List<Aweme> other, List<Aweme> cur) {
        List<Aweme> list = new ArrayList<>();
        for (Aweme aweme : other) {
            list.add(aweme);
            for (Aweme existing : cur) {
                if (aweme.getAid().equals(existing.getAid())) {
                    list.remove(aweme);
                }
            }
        }
        return list;
    }

    @Override
    protected void onDataLoaded(AwemeListResponse result) {
        // A null response or an empty aweme list marks the end of loading.
        this.loadingEnd = result == null || CollectionUtils.isEmpty(result.awemes);
        if (!this.loadingEnd) {
            for (int i = 0; i < result.awemes.size(); i++) {
                Aweme item = result.awemes.get(i);
                Aweme newItem = AwemeManager.getInstance().cacheAweme(item);
                // The key is the aid string with the summed offset and type appended as text.
                AwemeManager.getInstance().putRequestInfo(newItem.getAid() + (this.feedOffset + this.listType), result.extra, i);
                result.awemes.set(i, newItem);
            }
            // Mode 1 replaces the whole response. Mode 4 appends only new aids, takes the new
            // cursor, and ANDs the flags so a bit stays set only if both responses had it. Other
            // modes cache the items but leave data unchanged.
            if (this.mode == 1) {
                this.data = result;
            } else if (this.mode == 4) {
                this.data.awemes.addAll(excludeAwemes(result.awemes, this.data.awemes));
                this.data.cursor = result.cursor;
                this.data.flags &= result.flags;
            }
        } else if (this.data != null) {
            // An empty page zeroes the flags on existing data while keeping its items.
            this.data.flags = 0;
        } else {
            // With no prior data, the empty or null result is stored as is, so data can remain
            // null.
            this.data = result;
        }
    }
}
