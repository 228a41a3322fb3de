/*
 * Lists the users found for the keyword. api.searchUsers fetches each page with a fourth argument
 * fixed at 1. Results go to a SearchUserAdapter, which also gets a new FollowingAdapter for its
 * rows' follow buttons.
 */
package com.ss.android.ugc.aweme.discover.result;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.discover.adapter.SearchUserAdapter;
import com.ss.android.ugc.aweme.discover.ui.SearchResultFragment;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;

import java.util.List;

/**
 * The users found for the keyword.
 */
public class SearchUserFragment extends SearchResultFragment {
    private SearchUserAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // A null keyword, as before any search, becomes "".
        adapter = new SearchUserAdapter(mobParam, keyword == null ? "" : keyword, new FollowingAdapter());
        return adapter;
    }

    @Override
    protected ListModel createModel() {
        return searchModel((api, keyword, cursor, count) -> await(api.searchUsers(keyword, cursor, count, 1)));
    }

    @Override
    protected void bindResults(List<Object> results, boolean hasMore) {
        // The keyword is set before the data so newly bound rows mark it. hasMore chooses between
        // re-arming load-more and showing the end footer.
        adapter.setKeyword(keyword);
        adapter.setData((List) results);
        if (hasMore) {
            adapter.resetLoadMoreState();
        } else {
            adapter.showLoadMoreEmpty();
        }
    }
}
