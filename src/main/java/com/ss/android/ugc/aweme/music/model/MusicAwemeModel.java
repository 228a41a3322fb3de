package com.ss.android.ugc.aweme.music.model;

import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.music.api.MusicApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos that use one music, page by page, for the detail page opened from a music
 * ("from_music"). Arguments of load: (mode, musicId, videoType). A refresh starts at cursor 0, a
 * load-more goes on from the last page's cursor; both ask for PAGE_SIZE videos. Videos are shared
 * through AwemeManager's cache. setParams seeds the list with the page the previous screen had.
 */
public class MusicAwemeModel extends ListModel<Aweme, MusicAwemeList> {

    static final int PAGE_SIZE = 20;

    public void setParams(List<Aweme> items, long cursor, int hasMore) {
        MusicAwemeList page = new MusicAwemeList();
        page.items = items == null ? new ArrayList<Aweme>() : new ArrayList<>(items);
        page.cursor = cursor;
        page.hasMore = hasMore;
        this.data = page;
    }

    @Override
    public boolean checkArgs(Object... args) {
        return args != null && args.length == 3;
    }

    @Override
    protected void loadRefresh(Object... params) {
        request((String) params[1], 0L, (Integer) params[2]);
    }

    @Override
    protected void loadMore(Object... params) {
        request((String) params[1], data == null ? 0L : data.cursor, (Integer) params[2]);
    }

    private void request(final String musicId, final long cursor, final int type) {
        TaskExecutor.getInstance().executeWithCallback(handler,
                () -> MusicApi.queryMusicAwemeList(musicId, cursor, PAGE_SIZE, type), 0);
    }

    @Override
    protected void onDataLoaded(MusicAwemeList result) {
        if (result == null || result.items == null || result.items.isEmpty()) {
            loadingEnd = true;
            if (data != null) {
                data.hasMore = 0;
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
            data.hasMore = result.hasMore;
        } else {
            data = result;
        }
    }

    @Override
    public boolean hasMore() {
        return data != null && data.isHasMore();
    }

    @Override
    public List<Aweme> getData() {
        return data == null ? null : data.items;
    }

    @Override
    public void onDataChanged(List<Aweme> list) {
        if (data == null) {
            data = new MusicAwemeList();
        }
        data.items = list;
    }
}
