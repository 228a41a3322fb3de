package com.ss.android.ugc.aweme.common.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A load-more adapter over a list of items: setData replaces the list, addData/appendData adds a
 * page, insertData puts items in front. The label names the list in logs.
 */
public abstract class FeedAdapter<T> extends LoadMoreAdapter {
    /** Asked for the next page when the list's end is reached. */
    public interface AdapterCallback {
        void loadMore();
    }

    protected List<T> items = new ArrayList<>();
    public String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public List<T> getData() {
        return this.items;
    }

    @Override
    public int getBasicItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Shows a copy of this list, so a model that later appends to its own list does not double
     * the items added here with addData. Changes go through getData() and a notify.
     */
    public void setData(List<T> data) {
        this.items = data != null ? new ArrayList<>(data) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = this.items.size();
        this.items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void insertData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        this.items.addAll(0, data);
        notifyItemRangeInserted(0, data.size());
    }

    public void setAdapterCallback(AdapterCallback callback) {
        setLoadMoreCallback(callback);
    }
}
