/*
 * Lays out a RecyclerView list as an optional header at position 0, then the data items, then a
 * footer at the last position while showFooter is on. When a header view is set, adapter positions
 * become data positions by subtracting one, both for view types and for binding. Subclasses
 * therefore see only data positions in getContentItemViewType and bindItem. createItemViewHolder
 * and bindItem are the hooks subclasses override for regular rows.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.adapter.AwemeListAdapter;
import com.ss.android.ugc.aweme.common.adapter.LoadMoreAdapter;

public abstract class HeaderFooterAdapter<DATA> extends AwemeListAdapter<DATA> {
    /**
     * Content view types returned by getContentItemViewType must not equal HEADER_TYPE or
     * FOOTER_TYPE, or those rows are created and bound as a header or footer.
     */
    public static int HEADER_TYPE = 10000;
    public static int FOOTER_TYPE = 20000;
    private View footerView;
    private View headerView;

    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
    }

    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        return null;
    }

    /** The view type of data item position (the header not counted); 0 unless a subclass tells kinds apart. */
    protected int getContentItemViewType(int position) {
        return 0;
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public HeaderFooterAdapter() {
        this.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
            public final int getSpanSize(int position) {
                // In a grid layout the header row at position 0 takes two spans and every other
                // row takes one.
                if (position != 0 || HeaderFooterAdapter.this.getBasicItemViewType(position) != HEADER_TYPE) {
                    return 1;
                }
                return 2;
            }
        };
        // The text goes to noMoreTextView if that view already exists, and the id is kept for when
        // the view is created later.
        int textResId = R.string.cur_no_more;
        TextView textView = this.noMoreTextView;
        if (textView != null) {
            textView.setText(textResId);
        }
        this.noMoreTextResId = textResId;
    }

    @Override // com.ss.android.ugc.aweme.common.adapter.AwemeListAdapter
    public int getBasicItemViewType(int position) {
        // Without a header or footer view, every position is a regular item (type 0 unless the subclass tells kinds apart).
        if (this.headerView == null && this.footerView == null) {
            return getContentItemViewType(position);
        }
        if (position == 0) {
            return HEADER_TYPE;
        } else {
            if (this.showFooter && position == getItemCount() - 1) {
                return FOOTER_TYPE;
            }
            // With a header, adapter position 3 asks for the type of data position 2.
            return getContentItemViewType(this.headerView != null ? position - 1 : position);
        }
    }

    @Override // com.ss.android.ugc.aweme.common.adapter.AwemeListAdapter
    public final RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.headerView == null || viewType != HEADER_TYPE) {
            if (this.footerView == null || viewType != FOOTER_TYPE) {
                return createItemViewHolder(viewGroup);
            }
            return onCreateFooterViewHolder(viewGroup);
        }
        // Each header holder wraps the same header view instance.
        return new HeaderViewHolder(this.headerView);
    }

    @Override // com.ss.android.ugc.aweme.common.adapter.AwemeListAdapter
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type != HEADER_TYPE && type != FOOTER_TYPE) {
            if (this.headerView != null && position != 0) {
                // With a header, adapter position 1 binds data item 0.
                position--;
            }
            bindItem(viewHolder, position);
        } else if (type == FOOTER_TYPE && (viewHolder instanceof LoadMoreAdapter.LoadMoreViewHolder)) {
            ((LoadMoreAdapter.LoadMoreViewHolder) viewHolder).bind();
        }
    }

    @Override // com.ss.android.ugc.aweme.common.adapter.AwemeListAdapter
    public final int getBasicItemCount() {
        int headerSlots = 0;
        if (this.headerView != null) {
            headerSlots = 1;
        }
        // For example, 10 data items plus a header view give a count of 11.
        return super.getBasicItemCount() + headerSlots;
    }
}
