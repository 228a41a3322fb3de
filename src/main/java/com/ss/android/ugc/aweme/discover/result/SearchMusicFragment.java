/*
 * Lists the tracks and musician cards found for the keyword. Pages come from api.searchMusic
 * through searchModel and go to the MusicSearchAdapter made in createAdapter, which bindResults
 * needs to exist.
 */
package com.ss.android.ugc.aweme.discover.result;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.discover.adapter.MusicSearchAdapter;
import com.ss.android.ugc.aweme.discover.ui.SearchResultFragment;

import java.util.List;

/**
 * The tracks and musicians found for the keyword.
 */
public class SearchMusicFragment extends SearchResultFragment {
    private MusicSearchAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Passes null as the first adapter argument. The keyword falls back to "" when no search
        // has run yet.
        adapter = new MusicSearchAdapter(null, mobParam, keyword == null ? "" : keyword);
        return adapter;
    }

    @Override
    protected ListModel createModel() {
        return searchModel((api, keyword, cursor, count) -> await(api.searchMusic(keyword, cursor, count)));
    }

    @Override
    protected void bindResults(List<Object> results, boolean hasMore) {
        // The keyword is set first so rows bound by setData mark the new keyword.
        adapter.setKeyword(keyword);
        adapter.setData((List) results);
        if (hasMore) {
            adapter.resetLoadMoreState();
        } else {
            adapter.showLoadMoreEmpty();
        }
    }
}
