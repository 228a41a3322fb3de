/*
 * Supplies feed items to the search cell grid as timeline holders inflated from item_timeline, and
 * reports back to the owning panel. Replacing the data, refreshing it or setting the adapter
 * callback clears the panel's pendingInit flag, which lets the panel's rebind of visible items run
 * again. When a type-0 holder attaches while the panel is user-visible, it is handed to the
 * supplied ViewHolderAction; the panel passes itself there, so an attach ends up logging a show
 * event.
 */
package com.ss.android.ugc.aweme.discover.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.adapter.BaseFeedAdapter;
import com.ss.android.ugc.aweme.common.adapter.FeedAdapter;
import com.ss.android.ugc.aweme.common.recycler.ViewHolderAction;
import com.ss.android.ugc.aweme.feed.adapter.AbstractFeedHolder;
import com.ss.android.ugc.aweme.feed.adapter.TimeLineViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.callback.AwemeItemClickListener;

import java.util.List;

public final class SearchCellFeedAdapter extends BaseFeedAdapter {
    private String pageType;
    private AwemeItemClickListener requestParams;
    /**
     * Receives each type-0 holder that attaches while the panel is user-visible; when null,
     * attaching does nothing extra.
     */
    private ViewHolderAction listener;
    private SearchCellFeedFragmentPanel panel;
    private int pageIndex;

    /**
     * panel may be null; every use of it is guarded, and binding then treats items as visible.
     */
    public SearchCellFeedAdapter(SearchCellFeedFragmentPanel panel, String pageType, AwemeItemClickListener requestParams, ViewHolderAction<AbstractFeedHolder> listener, int pageIndex) {
        super();
        this.pageType = pageType;
        this.requestParams = requestParams;
        this.panel = panel;
        this.listener = listener;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TimeLineViewHolder holder = (TimeLineViewHolder) viewHolder;
        // The third argument is true when no panel is attached or the panel is user-visible, so
        // holders bound without a panel act as visible.
        holder.bind(items.get(position), position, panel == null || panel.userVisible);
    }

    @Override
    public final void applyFooterPadding(View footerView) {
        if (footerView == null) {
            return;
        }
        // Bottom padding of 40.5 dp, converted to pixels and truncated by the int cast; a null
        // footer is ignored.
        footerView.setPadding(0, 0, 0, (int) UIUtils.dip2Px(footerView.getContext(), 40.5f));
    }

    @Override
    public final void refreshData(List<Aweme> dataList) {
        super.refreshData(dataList);
        if (panel != null) {
            panel.pendingInit = false;
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        if (viewHolder.getItemViewType() == 0 && panel != null && panel.userVisible && listener != null) {
            listener.accept(viewHolder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        return new TimeLineViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false),
                pageType,
                requestParams
        );
    }

    @Override
    public final int getFooterHeight(View footerView) {
        // Reports 95 dp in pixels as the footer height, separate from the 40.5 dp padding above; a
        // null footer counts as zero.
        return footerView == null ? 0 : (int) UIUtils.dip2Px(footerView.getContext(), 95.0f);
    }

    @Override
    public final void setData(List<Aweme> dataList) {
        super.setData(dataList);
        if (panel != null) {
            panel.pendingInit = false;
        }
    }

    @Override
    public final void setAdapterCallback(FeedAdapter.AdapterCallback callback) {
        super.setAdapterCallback(callback);
        if (panel != null) {
            panel.pendingInit = false;
        }
    }
}
