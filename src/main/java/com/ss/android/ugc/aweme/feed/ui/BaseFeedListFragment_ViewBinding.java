/*
 * Fills four view fields of a feed list page from an inflated view tree: the status view, the
 * pull-to-refresh layout, the load-more layout and the content layout. All four are cleared again
 * on unbind. Binding happens once in the constructor, and unbind is allowed once after it.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;

/**
 * Binds the feed page's status view, refresh layout, load-more layout and content layout (the
 * fragment_feed layout); unbind releases them.
 */
public class BaseFeedListFragment_ViewBinding implements Unbinder {
    private BaseFeedListFragment target;

    public BaseFeedListFragment_ViewBinding(BaseFeedListFragment target, View source) {
        this.target = target;
        // Each typed lookup throws if the id is missing from the tree or the view is not of the
        // named class, so a layout without one of these ids fails at bind time.
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.view_model_container, "field 'mStatusView'", CarStatusView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", FeedSwipeRefreshLayout.class);
        target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.content_load_more_layout, "field 'mLoadMoreLayout'", LoadMoreFrameLayout.class);
        // Only a plain View is required here, so a view of any type with this id passes.
        target.mLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mLayout'");
    }

    @Override
    public void unbind() {
        // A second unbind finds the target already null and throws.
        BaseFeedListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mStatusView = null;
        target.mRefreshLayout = null;
        target.mLoadMoreLayout = null;
        target.mLayout = null;
    }
}
