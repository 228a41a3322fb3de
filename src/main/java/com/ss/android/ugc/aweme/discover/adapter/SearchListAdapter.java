/*
 * Adds to the header/footer list what all search result lists share: a keyword and a mob parameter
 * callback for subclasses, a 45 dp footer, and a monitor that is notified after each row is bound.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.discover.monitor.SearchMonitor;

public abstract class SearchListAdapter<T> extends HeaderFooterAdapter<T> {
    protected SearchMobParam callback;
    protected String keyword;

    public SearchListAdapter(SearchMobParam callback, String keyword) {
        this.callback = callback;
        this.keyword = keyword;
    }

    @Override // com.ss.android.ugc.aweme.common.adapter.AwemeListAdapter
    public final int getFooterHeight(View footerView) {
        // Converted from dp using the footer view's own context, so it scales with screen density.
        return (int) UIUtils.dip2Px(footerView.getContext(), 45.0f);
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override // com.ss.android.ugc.aweme.discover.adapter.HeaderFooterAdapter, com.ss.android.ugc.aweme.common.adapter.AwemeListAdapter
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindBasicViewHolder(viewHolder, position);
        // Posting to the item view runs SearchMonitor.onItemBound after this bind call returns,
        // not inside it.
        viewHolder.itemView.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SearchMonitor.onItemBound();
            }
        });
    }
}
