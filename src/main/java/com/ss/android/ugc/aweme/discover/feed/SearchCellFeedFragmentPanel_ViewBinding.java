/*
 * Binds the panel's status view, refresh layout and list by id from the given root view, failing
 * through findRequiredViewAsType if one is missing or of the wrong type; unbind sets those three
 * fields back to null.
 */
package com.ss.android.ugc.aweme.discover.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

public class SearchCellFeedFragmentPanel_ViewBinding implements Unbinder {
  private SearchCellFeedFragmentPanel target;

  public SearchCellFeedFragmentPanel_ViewBinding(SearchCellFeedFragmentPanel target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", DmtStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchCellFeedFragmentPanel target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
