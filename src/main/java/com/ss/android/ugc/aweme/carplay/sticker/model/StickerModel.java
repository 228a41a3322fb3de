package com.ss.android.ugc.aweme.carplay.sticker.model;

import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.carplay.sticker.api.StickerPropApi;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The videos made with one sticker, page by page, for the detail page opened from a sticker
 * ("from_sticker"). Arguments of load: (mode, stickerId, videoType). A refresh starts at cursor 0,
 * a load-more goes on from the last page's cursor; both ask for PAGE_SIZE videos. Videos are
 * shared through AwemeManager's cache. setParams seeds the list with the page the previous screen
 * had, so the detail page opens on it and loads more from its cursor.
 */
public class StickerModel extends ListModel<Aweme, StickerAwemeList> {

    static final int PAGE_SIZE = 20;

    public void setParams(List<Aweme> items, long cursor, int hasMore) {
        StickerAwemeList page = new StickerAwemeList();
        page.items = items == null ? new ArrayList<Aweme>() : new ArrayList<>(items);
        page.cursor = cursor;
        page.isNoMore = hasMore == 0;
        this.data = page;
    }

    @Override
    public boolean checkArgs(Object... args) {
        return args != null && args.length == 3;
    }

    @Override
    protected void loadRefresh(Object... params) {
        request((String) params[1], 0L);
    }

    @Override
    protected void loadMore(Object... params) {
        request((String) params[1], data == null ? 0L : data.cursor);
    }

    private void request(final String stickerId, final long cursor) {
        TaskExecutor.getInstance().executeWithCallback(handler, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return StickerPropApi.Api.queryStickerAwemeList(stickerId, cursor, PAGE_SIZE).get();
            }
        }, 0);
    }

    @Override
    protected void onDataLoaded(StickerAwemeList result) {
        if (result == null || result.items == null || result.items.isEmpty()) {
            loadingEnd = true;
            if (data != null) {
                data.isNoMore = true;
            }
            return;
        }
        loadingEnd = false;
        List<Aweme> cached = new ArrayList<>(result.items.size());
        for (Aweme aweme : result.items) {
            cached.add(AwemeManager.getInstance().cacheAweme(aweme));
        }
        result.items = cached;
        if (mode == 4 && data != null && data.items != null) {
            data.items.addAll(cached);
            data.cursor = result.cursor;
            data.isNoMore = result.isNoMore;
        } else {
            data = result;
        }
    }

    @Override
    public boolean hasMore() {
        return data != null && data.hasMore();
    }

    @Override
    public List<Aweme> getData() {
        return data == null ? null : data.items;
    }

    @Override
    public void onDataChanged(List<Aweme> list) {
        if (data == null) {
            data = new StickerAwemeList();
        }
        data.items = list;
    }
}
