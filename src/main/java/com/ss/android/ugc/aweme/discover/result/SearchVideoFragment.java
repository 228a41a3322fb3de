/*
 * Shows the found videos in a three-column grid backed by a DiscoverSearchModel rather than
 * searchModel. A tap hands that same model to AwemeManager as its loader, then opens the detail
 * route with the keyword.
 */
package com.ss.android.ugc.aweme.discover.result;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.callback.AwemeItemClickListener;
import com.ss.android.ugc.aweme.carplay.detail2.AwemeDetailAdapter;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.discover.search.DiscoverSearchModel;
import com.ss.android.ugc.aweme.discover.ui.SearchResultFragment;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.lifecycle.RouteUrlBuilder;
import com.ss.android.ugc.aweme.lifecycle.RouterFacade;
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager;
import com.ss.android.ugc.aweme.profile.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos found for the keyword, as a grid. A tap opens the detail page, which pages on
 * through these results.
 */
public class SearchVideoFragment extends SearchResultFragment implements AwemeItemClickListener {
    private static final int SPAN_COUNT = 3;
    private AwemeDetailAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new AwemeDetailAdapter("search_result");
        adapter.clickListener = this;
        // Spacing of 6 dp, turned into pixels for this screen (12 px at density 2). The decoration
        // is added to recyclerView, which must already exist when createAdapter runs.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) UIUtils.dip2Px(getContext(), 6f)));
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapGridLayoutManager(getContext(), SPAN_COUNT, RecyclerView.VERTICAL, false);
    }

    @Override
    protected ListModel createModel() {
        // This is the same model instance that onItemClick later hands to AwemeManager.
        return new DiscoverSearchModel();
    }

    @Override
    protected void bindResults(List<Object> results, boolean hasMore) {
        // Copies the results into a typed list; a result that is not an Aweme throws
        // ClassCastException here.
        List<Aweme> awemes = new ArrayList<>();
        for (Object result : results) {
            awemes.add((Aweme) result);
        }
        adapter.setData(awemes);
        if (hasMore) {
            adapter.resetLoadMoreState();
        } else {
            adapter.showLoadMoreEmpty();
        }
    }

    @Override
    public void onItemClick(View view, Aweme aweme, String eventType) {
        // Ignored when the fragment has no activity, as after detaching, because the route needs
        // one.
        if (aweme == null || getActivity() == null) {
            return;
        }
        // Set before the route opens, so the loader is already in place when the detail page
        // starts.
        AwemeManager.getInstance().loader = presenter.getModel();
        String url = RouteUrlBuilder.of("aweme://aweme/detail/" + aweme.getAid())
                .addStringParam("refer", "search_result")
                .addStringParam("video_from", "from_search")
                .addStringParam("search_keyword", keyword)
                .build();
        RouterFacade.open(getActivity(), url);
    }
}
